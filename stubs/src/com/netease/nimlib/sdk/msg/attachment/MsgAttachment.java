// Local stand-in for the NetEase IM SDK (no registry serves it): a message's attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
  String toJson(boolean send);
}
