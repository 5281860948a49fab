// Local stand-in for the NetEase IM UI kit (no registry serves it): kinds of system messages.
package com.netease.yunxin.kit.corekit.im.model;

public enum SystemMessageInfoType {
  Undefined, ApplyJoinTeam, RejectTeamApply, TeamInvite, DeclineTeamInvite, AddFriend
}
