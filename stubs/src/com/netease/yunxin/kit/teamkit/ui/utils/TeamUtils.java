// Local stand-in for the NetEase IM UI kit (no registry serves it): whether an advanced team is a discussion group (marked in its extension).
package com.netease.yunxin.kit.teamkit.ui.utils;

import com.netease.nimlib.sdk.team.model.Team;

public class TeamUtils {
  public static boolean isTeamGroup(Team team) {
    return team != null && team.getExtension() != null && team.getExtension().contains("im_ui_kit_group");
  }
}
