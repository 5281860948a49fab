// Local stand-in for the NetEase IM UI kit (no registry serves it): the state of a system message.
package com.netease.yunxin.kit.corekit.im.model;

public enum SystemMessageInfoStatus {
  Init, Passed, Declined, Ignored, Expired
}
