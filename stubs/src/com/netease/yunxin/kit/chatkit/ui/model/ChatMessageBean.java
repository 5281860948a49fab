// Local stand-in for the NetEase IM UI kit (no registry serves it): a row of the message list.
package com.netease.yunxin.kit.chatkit.ui.model;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;

public class ChatMessageBean {
  private final IMMessageInfo messageData;

  public ChatMessageBean(IMMessageInfo messageData) {
    this.messageData = messageData;
  }

  public IMMessageInfo getMessageData() {
    return messageData;
  }
}
