// Local stand-in for the NetEase IM UI kit (no registry serves it): the callback of an IM login.
package com.netease.yunxin.kit.corekit.im.login;

public interface LoginCallback<T> {
  void onSuccess(T data);

  void onError(int errorCode, String errorMsg);
}
