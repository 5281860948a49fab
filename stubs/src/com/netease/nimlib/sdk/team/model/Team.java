// Local stand-in for the NetEase IM SDK (no registry serves it): a team as the in-memory IM keeps it.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;

import java.io.Serializable;

public class Team implements Serializable {
  public String id;
  public String name = "";
  public String icon = "";
  public String introduce = "";
  public String announcement = "";
  public String extension = "";
  public String creator = "";
  public TeamTypeEnum type = TeamTypeEnum.Advanced;
  public TeamInviteModeEnum inviteMode = TeamInviteModeEnum.Manager;
  public TeamUpdateModeEnum updateMode = TeamUpdateModeEnum.Manager;
  public TeamBeInviteModeEnum beInviteMode = TeamBeInviteModeEnum.NoAuth;
  public boolean allMute;

  public Team(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }

  public String getIntroduce() {
    return introduce;
  }

  public String getAnnouncement() {
    return announcement;
  }

  public String getExtension() {
    return extension;
  }

  public String getCreator() {
    return creator;
  }

  public TeamTypeEnum getType() {
    return type;
  }

  public TeamInviteModeEnum getTeamInviteMode() {
    return inviteMode;
  }

  public TeamUpdateModeEnum getTeamUpdateMode() {
    return updateMode;
  }

  public TeamBeInviteModeEnum getTeamBeInviteMode() {
    return beInviteMode;
  }

  public boolean isAllMute() {
    return allMute;
  }

  /**
   * Counts the members LocalIm holds at the moment of each call, whereas the SDK's Team returns
   * the member count stored with the team's info.
   */
  public int getMemberCount() {
    return LocalIm.members(id).size();
  }

  public boolean isMyTeam() {
    return LocalIm.member(id, LocalIm.account) != null;
  }
}
