// Local stand-in for the NetEase IM SDK (no registry serves it): the result of a request, handed to its callback as soon as one is set
// (the in-memory IM answers at once).
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
  private final int code;
  private final T result;

  InvocationFuture(int code, T result) {
    this.code = code;
    this.result = result;
  }

  public static <T> InvocationFuture<T> success(T result) {
    return new InvocationFuture<>(200, result);
  }

  public static <T> InvocationFuture<T> failure(int code) {
    return new InvocationFuture<>(code, null);
  }

  public void setCallback(RequestCallback<T> callback) {
    if (callback == null) {
      return;
    }
    if (code == 200) {
      callback.onSuccess(result);
    } else {
      callback.onFailed(code);
    }
  }
}
