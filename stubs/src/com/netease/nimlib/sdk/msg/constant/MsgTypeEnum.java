// Local stand-in for the NetEase IM SDK (no registry serves it): message types.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
  undef, text, image, audio, video, location, file, nrtc_netcall, notification, tip, custom
}
