// Local stand-in for the NetEase IM UI kit (no registry serves it): a user's info with their friend entry.
package com.netease.yunxin.kit.contactkit.ui.model;

import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.io.Serializable;

public class ContactUserInfoBean implements Serializable {
  public UserInfo data;
  public FriendInfo friendInfo;
  public boolean isFriend;
  public boolean isBlack;

  public ContactUserInfoBean(UserInfo data) {
    this.data = data;
  }
}
