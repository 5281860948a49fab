// Local stand-in for the NetEase IM SDK (no registry serves it): sends messages and registers the parser of custom attachments.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgService {
  public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
    return LocalIm.send(message);
  }

  public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
    LocalIm.parser = parser;
  }
}
