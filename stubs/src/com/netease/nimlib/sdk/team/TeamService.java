// Local stand-in for the NetEase IM SDK (no registry serves it): team operations on the in-memory IM.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamService {
  public Team queryTeamBlock(String tid) {
    return LocalIm.teams.get(tid);
  }

  /**
   * Here the roles change in memory and the returned future already holds the result, unlike the
   * NetEase SDK, where the IM server makes the change and the callback comes later.
   */
  public InvocationFuture<List<TeamMember>> transferTeam(String tid, String account, boolean quit) {
    TeamMember owner = LocalIm.member(tid, LocalIm.account);
    TeamMember next = LocalIm.member(tid, account);
    if (owner == null || next == null || owner.type != TeamMemberType.Owner) {
      return InvocationFuture.failure(802);
    }
    owner.type = TeamMemberType.Normal;
    next.type = TeamMemberType.Owner;
    if (quit) {
      LocalIm.members(tid).remove(owner.account);
    }
    List<TeamMember> changed = new ArrayList<>();
    changed.add(owner);
    changed.add(next);
    return InvocationFuture.success(changed);
  }

  /** Sends an application to the team's owner and managers (joins at once when it needs no verification). */
  public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
    Team team = LocalIm.teams.get(tid);
    if (team == null || LocalIm.account == null) {
      return InvocationFuture.failure(803);
    }
    LocalIm.applyJoinTeam(LocalIm.account, tid, postscript);
    return InvocationFuture.success(team);
  }

  public InvocationFuture<Void> removeMembers(String tid, List<String> accounts) {
    for (String account : accounts) {
      LocalIm.members(tid).remove(account);
    }
    return InvocationFuture.success(null);
  }

  public InvocationFuture<List<TeamMember>> addManagers(String tid, List<String> accounts) {
    return setType(tid, accounts, TeamMemberType.Manager);
  }

  public InvocationFuture<List<TeamMember>> removeManagers(String tid, List<String> accounts) {
    return setType(tid, accounts, TeamMemberType.Normal);
  }

  private InvocationFuture<List<TeamMember>> setType(String tid, List<String> accounts, TeamMemberType type) {
    List<TeamMember> changed = new ArrayList<>();
    for (String account : accounts) {
      TeamMember m = LocalIm.member(tid, account);
      if (m != null) {
        m.type = type;
        changed.add(m);
      }
    }
    return InvocationFuture.success(changed);
  }
}
