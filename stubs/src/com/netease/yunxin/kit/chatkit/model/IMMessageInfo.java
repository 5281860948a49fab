// Local stand-in for the NetEase IM UI kit (no registry serves it): a message with its sender's info.
package com.netease.yunxin.kit.chatkit.model;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

public class IMMessageInfo {
  private final IMMessage message;

  public IMMessageInfo(IMMessage message) {
    this.message = message;
  }

  public IMMessage getMessage() {
    return message;
  }

  public UserInfo getFromUser() {
    return UserInfo.of(LocalIm.user(message.getFromAccount()));
  }
}
