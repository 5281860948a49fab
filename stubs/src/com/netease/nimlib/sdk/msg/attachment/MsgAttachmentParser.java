// Local stand-in for the NetEase IM SDK (no registry serves it): turns a custom message's attach text into its attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
  MsgAttachment parse(String attach);
}
