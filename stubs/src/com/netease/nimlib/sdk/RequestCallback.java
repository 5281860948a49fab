// Local stand-in for the NetEase IM SDK (no registry serves it): a request's callback.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
  void onSuccess(T param);

  void onFailed(int code);

  void onException(Throwable exception);
}
