// Local stand-in for the NetEase IM SDK (no registry serves it): team kinds.
package com.netease.nimlib.sdk.team.constant;

public enum TeamTypeEnum {
  Normal, Advanced
}
