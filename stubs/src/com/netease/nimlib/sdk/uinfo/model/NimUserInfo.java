// Local stand-in for the NetEase IM SDK (no registry serves it): an account's user info.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public class NimUserInfo implements Serializable {
  public final String account;
  public String name;
  public String avatar;
  public String mobile;
  public String birthday;

  public NimUserInfo(String account, String name) {
    this.account = account;
    this.name = name;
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

  public String getMobile() {
    return mobile;
  }

  public String getBirthday() {
    return birthday;
  }
}
