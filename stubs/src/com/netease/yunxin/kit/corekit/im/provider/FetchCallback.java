// Local stand-in for the NetEase IM UI kit (no registry serves it): the callback of a kit request.
package com.netease.yunxin.kit.corekit.im.provider;

public interface FetchCallback<T> {
  void onSuccess(T param);

  void onFailed(int code);

  void onException(Throwable exception);
}
