// Local stand-in for the NetEase IM SDK (no registry serves it): a member's role.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMemberType {
  Normal, Owner, Manager, Apply
}
