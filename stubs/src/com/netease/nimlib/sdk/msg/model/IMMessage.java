// Local stand-in for the NetEase IM SDK (no registry serves it): a chat message held by the in-memory IM.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.UUID;

/**
 * In this stub IMMessage is a concrete class that holds its own fields, unlike the NetEase SDK,
 * where IMMessage is an interface and messages are made through MessageBuilder.
 */
public class IMMessage implements Serializable {
  private final String uuid = UUID.randomUUID().toString();
  private final String sessionId;
  private final SessionTypeEnum sessionType;
  private final MsgTypeEnum msgType;
  private final String content;
  private final MsgAttachment attachment;
  private final String attachStr;
  private String fromAccount;
  private long time = System.currentTimeMillis();

  public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
      MsgAttachment attachment, String attachStr) {
    this.sessionId = sessionId;
    this.sessionType = sessionType;
    this.msgType = msgType;
    this.content = content;
    this.attachment = attachment;
    this.attachStr = attachStr != null ? attachStr : attachment != null ? attachment.toJson(false) : null;
  }

  public String getUuid() {
    return uuid;
  }

  public String getSessionId() {
    return sessionId;
  }

  public SessionTypeEnum getSessionType() {
    return sessionType;
  }

  public MsgTypeEnum getMsgType() {
    return msgType;
  }

  public String getContent() {
    return content;
  }

  public MsgAttachment getAttachment() {
    return attachment;
  }

  public String getAttachStr() {
    return attachStr;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public void setFromAccount(String fromAccount) {
    this.fromAccount = fromAccount;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }
}
