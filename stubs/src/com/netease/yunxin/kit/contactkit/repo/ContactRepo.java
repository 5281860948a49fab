// Local stand-in for the NetEase IM UI kit (no registry serves it): the current account's friends.
package com.netease.yunxin.kit.contactkit.repo;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactRepo {
  public static boolean isFriend(String account) {
    return LocalIm.account != null && LocalIm.friendsOf(LocalIm.account).containsKey(account);
  }

  public static FriendInfo getFriend(String account) {
    if (!isFriend(account)) {
      return null;
    }
    return new FriendInfo(account, LocalIm.friendsOf(LocalIm.account).get(account),
        UserInfo.of(LocalIm.user(account)));
  }

  public static List<FriendInfo> getFriendList() {
    List<FriendInfo> out = new ArrayList<>();
    if (LocalIm.account != null) {
      for (Map.Entry<String, String> e : LocalIm.friendsOf(LocalIm.account).entrySet()) {
        out.add(new FriendInfo(e.getKey(), e.getValue(), UserInfo.of(LocalIm.user(e.getKey()))));
      }
    }
    return out;
  }
}
