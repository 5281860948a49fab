// Local stand-in for the NetEase IM UI kit (no registry serves it): the state of a fetch.
package com.netease.yunxin.kit.common.ui.viewmodel;

public enum LoadStatus {
  Loading, Success, Error, Finish
}
