// Local stand-in for the NetEase IM SDK (no registry serves it): friend settings.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;

public class FriendService {
  public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
    return InvocationFuture.success(null);
  }
}
