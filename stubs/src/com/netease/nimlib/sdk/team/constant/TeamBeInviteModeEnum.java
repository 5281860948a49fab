// Local stand-in for the NetEase IM SDK (no registry serves it): whether an invited user must agree.
package com.netease.nimlib.sdk.team.constant;

public enum TeamBeInviteModeEnum {
  NeedAuth, NoAuth
}
