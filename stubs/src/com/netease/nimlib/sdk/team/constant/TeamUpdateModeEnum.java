// Local stand-in for the NetEase IM SDK (no registry serves it): who may edit the team's info (0 managers, 1 all).
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
  Manager(0), All(1);

  private final int value;

  TeamUpdateModeEnum(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public static TeamUpdateModeEnum typeOfValue(int value) {
    return value == 1 ? All : Manager;
  }
}
