// Local stand-in for the NetEase IM UI kit (no registry serves it): a friend with their alias.
package com.netease.yunxin.kit.corekit.im.model;

import java.io.Serializable;

public class FriendInfo implements Serializable {
  private final String account;
  private String alias;
  private UserInfo userInfo;

  public FriendInfo(String account, String alias, UserInfo userInfo) {
    this.account = account;
    this.alias = alias == null ? "" : alias;
    this.userInfo = userInfo;
  }

  public String getAccount() {
    return account;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public UserInfo getUserInfo() {
    return userInfo;
  }

  public void setUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
  }

  public String getName() {
    if (alias != null && !alias.isEmpty()) {
      return alias;
    }
    return userInfo != null ? userInfo.getUserInfoName() : account;
  }

  public String getAvatar() {
    return userInfo != null ? userInfo.getAvatar() : null;
  }
}
