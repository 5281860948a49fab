// Local stand-in for the NetEase IM UI kit (no registry serves it): team look-ups (null when there is no such team), and a new team.
package com.netease.yunxin.kit.teamkit.repo;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;

import java.util.ArrayList;
import java.util.List;

public class TeamRepo {
  public static void getTeamInfo(String teamId, FetchCallback<Team> callback) {
    callback.onSuccess(LocalIm.teams.get(teamId));
  }

  /** A new team of the current account, its owner, and the given accounts, named after its members; its members are notified in it. */
  public static Team createTeam(List<String> accounts) {
    List<String> names = new ArrayList<>();
    names.add(LocalIm.user(LocalIm.account).getName());
    for (String account : accounts) {
      names.add(LocalIm.user(account).getName());
    }
    Team team = LocalIm.createTeam("t" + System.nanoTime(), String.join("、", names), LocalIm.account, accounts.toArray(new String[0]));
    LocalIm.send(new IMMessage(team.getId(), SessionTypeEnum.Team, MsgTypeEnum.notification, names.get(0) + "创建了群聊", null, null));
    return team;
  }
}
