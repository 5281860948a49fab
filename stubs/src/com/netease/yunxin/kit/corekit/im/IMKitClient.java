// Local stand-in for the NetEase IM UI kit (no registry serves it): the kits' client, over the in-memory IM.
package com.netease.yunxin.kit.corekit.im;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.corekit.im.login.LoginCallback;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

/**
 * Unlike the kit, which logs in to the IM server, this stub logs in and reads the account through
 * the in-memory LocalIm.
 */
public class IMKitClient {
  private static LoginInfo loginInfo;

  public static String account() {
    return LocalIm.account;
  }

  public static UserInfo getUserInfo() {
    return LocalIm.account == null ? null : UserInfo.of(LocalIm.known(LocalIm.account));
  }

  public static void setLoginInfo(LoginInfo info) {
    loginInfo = info;
  }

  public static LoginInfo getLoginInfo() {
    return loginInfo;
  }

  public static void loginIM(LoginInfo info, LoginCallback<LoginInfo> callback) {
    LocalIm.login(info).setCallback(new RequestCallback<LoginInfo>() {
      @Override
      public void onSuccess(LoginInfo param) {
        loginInfo = param;
        if (callback != null) {
          callback.onSuccess(param);
        }
      }

      @Override
      public void onFailed(int code) {
        if (callback != null) {
          callback.onError(code, "login failed");
        }
      }

      @Override
      public void onException(Throwable exception) {
        onFailed(1000);
      }
    });
  }
}
