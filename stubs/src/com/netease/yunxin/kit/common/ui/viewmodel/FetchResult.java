// Local stand-in for the NetEase IM UI kit (no registry serves it): a fetch's state, data and kind of change.
package com.netease.yunxin.kit.common.ui.viewmodel;

public class FetchResult<T> {
  public enum FetchType {
    Init, Add, Update, Remove
  }

  private LoadStatus loadStatus;
  private T data;
  private FetchType type = FetchType.Init;

  public FetchResult(LoadStatus loadStatus) {
    this.loadStatus = loadStatus;
  }

  public FetchResult(LoadStatus loadStatus, T data) {
    this.loadStatus = loadStatus;
    this.data = data;
  }

  public FetchResult(FetchType type, T data) {
    this.loadStatus = LoadStatus.Finish;
    this.type = type;
    this.data = data;
  }

  public LoadStatus getLoadStatus() {
    return loadStatus;
  }

  public T getData() {
    return data;
  }

  public FetchType getType() {
    return type;
  }
}
