// Local stand-in for the NetEase IM UI kit (no registry serves it): a team with the current account's membership.
package com.netease.yunxin.kit.teamkit.model;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

public class TeamWithCurrentMember {
  private final Team team;
  private final TeamMember teamMember;

  public TeamWithCurrentMember(Team team, TeamMember teamMember) {
    this.team = team;
    this.teamMember = teamMember;
  }

  public Team getTeam() {
    return team;
  }

  public TeamMember getTeamMember() {
    return teamMember;
  }
}
