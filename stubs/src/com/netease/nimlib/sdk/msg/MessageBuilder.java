// Local stand-in for the NetEase IM SDK (no registry serves it): builds messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
  public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
    return new IMMessage(sessionId, sessionType, MsgTypeEnum.text, text, null, null);
  }

  public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
      MsgAttachment attachment) {
    return new IMMessage(sessionId, sessionType, MsgTypeEnum.custom, content, attachment, null);
  }
}
