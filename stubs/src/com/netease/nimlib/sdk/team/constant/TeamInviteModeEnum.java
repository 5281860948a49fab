// Local stand-in for the NetEase IM SDK (no registry serves it): who may invite (0 managers, 1 all).
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
  Manager(0), All(1);

  private final int value;

  TeamInviteModeEnum(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static TeamInviteModeEnum typeOfValue(int value) {
    return value == 1 ? All : Manager;
  }
}
