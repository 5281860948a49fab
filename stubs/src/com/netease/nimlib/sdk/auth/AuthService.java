// Local stand-in for the NetEase IM SDK (no registry serves it): login and logout against the in-memory IM.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalIm;

public class AuthService {
  public InvocationFuture<LoginInfo> login(LoginInfo info) {
    return LocalIm.login(info);
  }

  public void logout() {
    LocalIm.logout();
  }
}
