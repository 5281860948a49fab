// Local stand-in for the NetEase IM UI kit (no registry serves it): a friend found by a search.
package com.netease.yunxin.kit.searchkit.model;

import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

public class FriendSearchInfo {
  private final FriendInfo friendInfo;

  public FriendSearchInfo(FriendInfo friendInfo) {
    this.friendInfo = friendInfo;
  }

  public FriendInfo getFriendInfo() {
    return friendInfo;
  }
}
