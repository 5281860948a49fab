// Local stand-in for the NetEase IM UI kit (no registry serves it): how a friend is added.
package com.netease.yunxin.kit.corekit.im.model;

public enum FriendVerifyType {
  DirectAdd, VerifyRequest, AgreeAdd, RejectAdd
}
