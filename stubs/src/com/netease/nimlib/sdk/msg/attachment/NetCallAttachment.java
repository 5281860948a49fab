// Local stand-in for the NetEase IM SDK (no registry serves it): the attachment of a call record (1 audio, 2 video).
package com.netease.nimlib.sdk.msg.attachment;

public class NetCallAttachment implements MsgAttachment {
  private final int type;

  public NetCallAttachment(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  @Override
  public String toJson(boolean send) {
    return "{\"type\":" + type + "}";
  }
}
