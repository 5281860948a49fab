// Local stand-in for the NetEase IM UI kit (no registry serves it): a result with its success flag.
package com.netease.yunxin.kit.corekit.model;

public class ResultInfo<T> {
  private final T value;
  private final boolean success;

  public ResultInfo(T value, boolean success) {
    this.value = value;
    this.success = success;
  }

  public ResultInfo(T value) {
    this(value, true);
  }

  public T getValue() {
    return value;
  }

  public boolean getSuccess() {
    return success;
  }
}
