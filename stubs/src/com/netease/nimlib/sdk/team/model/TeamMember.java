// Local stand-in for the NetEase IM SDK (no registry serves it): a member of a team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public class TeamMember implements Serializable {
  public final String tid;
  public final String account;
  public TeamMemberType type;
  public String teamNick = "";
  public boolean mute;

  public TeamMember(String tid, String account, TeamMemberType type) {
    this.tid = tid;
    this.account = account;
    this.type = type;
  }

  public String getTid() {
    return tid;
  }

  public String getAccount() {
    return account;
  }

  public TeamMemberType getType() {
    return type;
  }

  public String getTeamNick() {
    return teamNick;
  }

  public boolean isMute() {
    return mute;
  }
}
