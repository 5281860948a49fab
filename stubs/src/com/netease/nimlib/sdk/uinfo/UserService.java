// Local stand-in for the NetEase IM SDK (no registry serves it): user infos of the in-memory IM.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public class UserService {
  public NimUserInfo getUserInfo(String account) {
    return LocalIm.known(account);
  }

  public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
    NimUserInfo me = LocalIm.users.get(LocalIm.account);
    if (me == null) {
      return InvocationFuture.failure(408);
    }
    for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
      String v = e.getValue() == null ? null : String.valueOf(e.getValue());
      switch (e.getKey()) {
        case Name:
          me.name = v;
          break;
        case AVATAR:
          me.avatar = v;
          break;
        case MOBILE:
          me.mobile = v;
          break;
        case BIRTHDAY:
          me.birthday = v;
          break;
        // Other fields are dropped here, while the SDK's updateUserInfo sends every given field to
        // the server.
        default:
          break;
      }
    }
    return InvocationFuture.success(null);
  }
}
