// Local stand-in for the NetEase IM UI kit (no registry serves it): team look-ups (null when there is no such team).
package com.netease.yunxin.kit.teamkit.repo;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

public class TeamRepo {
  public static void getTeamInfo(String teamId, FetchCallback<Team> callback) {
    callback.onSuccess(LocalIm.teams.get(teamId));
  }
}
