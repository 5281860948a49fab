// Local stand-in for the NetEase IM UI kit (no registry serves it): a friend in the contact list (view type 1).
package com.netease.yunxin.kit.contactkit.ui.model;

import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

public class ContactFriendBean extends BaseContactBean {
  public FriendInfo data;
  private boolean selected;

  public ContactFriendBean(FriendInfo data) {
    this(data, false);
  }

  public ContactFriendBean(FriendInfo data, boolean selected) {
    this.data = data;
    this.selected = selected;
    this.viewType = 1;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
