// Local stand-in for the NetEase IM UI kit (no registry serves it): a conversation: its session and last message.
package com.netease.yunxin.kit.conversationkit.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ConversationInfo {
  private final String contactId;
  private final IMMessage last;
  private final int unreadCount;

  public ConversationInfo(String contactId, IMMessage last, int unreadCount) {
    this.contactId = contactId;
    this.last = last;
    this.unreadCount = unreadCount;
  }

  public String getContactId() {
    return contactId;
  }

  public SessionTypeEnum getSessionType() {
    return last.getSessionType();
  }

  public MsgTypeEnum getMsgType() {
    return last.getMsgType();
  }

  public String getContent() {
    return last.getContent();
  }

  public MsgAttachment getAttachment() {
    return last.getAttachment();
  }

  public long getTime() {
    return last.getTime();
  }

  public int getUnreadCount() {
    return unreadCount;
  }
}
