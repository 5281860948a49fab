// Local stand-in for the NetEase IM UI kit (no registry serves it): a user's info.
package com.netease.yunxin.kit.corekit.im.model;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;

public class UserInfo implements Serializable {
  private final String account;
  private final String name;
  private final String avatar;

  public UserInfo(String account, String name, String avatar) {
    this.account = account;
    this.name = name;
    this.avatar = avatar;
  }

  public static UserInfo of(NimUserInfo info) {
    return info == null ? null : new UserInfo(info.getAccount(), info.getName(), info.getAvatar());
  }

  public String getAccount() {
    return account;
  }

  public String getName() {
    return name;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getUserInfoName() {
    return name == null || name.isEmpty() ? account : name;
  }
}
