// Local stand-in for the NetEase IM SDK (no registry serves it): session types.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
  None, P2P, Team
}
