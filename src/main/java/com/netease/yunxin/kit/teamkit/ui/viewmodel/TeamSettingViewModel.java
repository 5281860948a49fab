/*
 * Gives each setting operation its own LiveData and posts a ResultInfo to it with the requested
 * value and a success flag, which screens read through the matching getter. Reads and edits of
 * team data, members, invite and update modes, all-mute, announcement and extension work directly
 * on LocalIm's in-memory teams and members. An edit succeeds only when the team exists and the
 * current account owns or manages it. Blacklist, quit, dismiss and adding members go to the server
 * through NetworkHelper, and their local changes run in Done once the server answers 200. Values
 * are posted with setValue, so the local methods must run on the main thread.
 */
package com.netease.yunxin.kit.teamkit.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import bean.send.SendDelGroup;
import bean.send.SendJoinGroup;
import bean.send.SendLeaveGroup;

import com.example.baseui.retrofit.MyObserver;
import com.example.baseui.retrofit.NetworkHelper;
import com.example.baseui.util.util.RxHelper;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import com.netease.yunxin.kit.teamkit.model.TeamWithCurrentMember;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;

import java.util.ArrayList;
import java.util.List;

/**
 * The team settings' view model (the kit's, with the app's additions): team data, members, modes,
 * mute, announcement and extension on the IM; the red-packet blacklist, quit, dismiss and adding
 * members go through the app server (api.ApiUrl) and change the team when it answers 200.
 */
public class TeamSettingViewModel extends ViewModel {
  /**
   * Gets a null value with a false flag when the team is unknown locally, so observers must check
   * the flag before reading the value.
   */
  private final MutableLiveData<ResultInfo<TeamWithCurrentMember>> teamWithMemberData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<List<UserInfoWithTeam>>> userInfoData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Void>> quitTeamData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Void>> dismissTeamData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<List<String>>> addMembersData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Integer>> updateInvitePrivilegeData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Integer>> updateInfoPrivilegeData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Boolean>> stickData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Boolean>> muteTeamData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Boolean>> muteTeamAllMemberData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<Boolean>> beInvitedNeedAgreedData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<String>> announcementData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<String>> needProtectData = new MutableLiveData<>();
  private final MutableLiveData<ResultInfo<String>> needRedPackage = new MutableLiveData<>();
  /**
   * Unlike the others, this holds the bare accounts string with no success flag, and a failed
   * fetch with a code other than 200 posts nothing.
   */
  private final MutableLiveData<String> prohibitRedPack = new MutableLiveData<>();
  /**
   * Receives the team that was left or dismissed, after the matching result LiveData has been
   * posted.
   */
  private final MutableLiveData<Team> teamRemoveLiveData = new MutableLiveData<>();

  public LiveData<ResultInfo<TeamWithCurrentMember>> getTeamWithMemberData() {
    return teamWithMemberData;
  }

  public LiveData<ResultInfo<List<UserInfoWithTeam>>> getUserInfoData() {
    return userInfoData;
  }

  public LiveData<ResultInfo<Void>> getQuitTeamData() {
    return quitTeamData;
  }

  public LiveData<ResultInfo<Void>> getDismissTeamData() {
    return dismissTeamData;
  }

  public LiveData<ResultInfo<List<String>>> getAddMembersData() {
    return addMembersData;
  }

  public LiveData<ResultInfo<Integer>> getUpdateInvitePrivilegeData() {
    return updateInvitePrivilegeData;
  }

  public LiveData<ResultInfo<Integer>> getUpdateInfoPrivilegeData() {
    return updateInfoPrivilegeData;
  }

  public LiveData<ResultInfo<Boolean>> getStickData() {
    return stickData;
  }

  public LiveData<ResultInfo<Boolean>> getMuteTeamData() {
    return muteTeamData;
  }

  public LiveData<ResultInfo<Boolean>> getMuteTeamAllMemberData() {
    return muteTeamAllMemberData;
  }

  public LiveData<ResultInfo<Boolean>> getBeInvitedNeedAgreedData() {
    return beInvitedNeedAgreedData;
  }

  public LiveData<ResultInfo<String>> getAnnouncementData() {
    return announcementData;
  }

  public LiveData<ResultInfo<String>> getNeedProtectData() {
    return needProtectData;
  }

  public LiveData<ResultInfo<String>> getNeedRedPackage() {
    return needRedPackage;
  }

  public LiveData<String> getProhibitRedPack() {
    return prohibitRedPack;
  }

  public LiveData<Team> getTeamRemoveLiveData() {
    return teamRemoveLiveData;
  }

  public void registerObservers(String teamId) {
  }

  public void requestTeamData(String teamId) {
    Team team = LocalIm.teams.get(teamId);
    // The current member is looked up on its own and can be null even for a known team, if the
    // account is not in its member map.
    teamWithMemberData.setValue(new ResultInfo<>(
        team == null ? null : new TeamWithCurrentMember(team, LocalIm.member(teamId, LocalIm.account)),
        team != null));
  }

  public void requestTeamMembers(String teamId) {
    List<UserInfoWithTeam> list = new ArrayList<>();
    for (TeamMember m : LocalIm.members(teamId).values()) {
      list.add(new UserInfoWithTeam(m, UserInfo.of(LocalIm.user(m.getAccount()))));
    }
    // The flag reflects only whether the team is known, not whether members were found, so a known
    // team with no members yields an empty list marked successful.
    userInfoData.setValue(new ResultInfo<>(list, LocalIm.teams.containsKey(teamId)));
  }

  private boolean canManage(String teamId) {
    TeamMember me = LocalIm.member(teamId, LocalIm.account);
    // Normal members and accounts missing from the team get false, which makes every guarded edit
    // below fail.
    return me != null && (me.getType() == TeamMemberType.Owner || me.getType() == TeamMemberType.Manager);
  }

  public void updateInvitePrivilege(String teamId, int type) {
    Team team = LocalIm.teams.get(teamId);
    boolean ok = team != null && canManage(teamId);
    if (ok) {
      team.inviteMode = TeamInviteModeEnum.typeOfValue(type);
    }
    // The requested type is echoed back even when the change was refused, so the flag, not the
    // value, tells whether the mode changed.
    updateInvitePrivilegeData.setValue(new ResultInfo<>(type, ok));
  }

  public void updateInfoPrivilege(String teamId, int type) {
    Team team = LocalIm.teams.get(teamId);
    boolean ok = team != null && canManage(teamId);
    if (ok) {
      team.updateMode = TeamUpdateModeEnum.typeOfValue(type);
    }
    updateInfoPrivilegeData.setValue(new ResultInfo<>(type, ok));
  }

  public void muteTeamAllMember(String teamId, boolean mute) {
    Team team = LocalIm.teams.get(teamId);
    boolean ok = team != null && canManage(teamId);
    if (ok) {
      team.allMute = mute;
    }
    muteTeamAllMemberData.setValue(new ResultInfo<>(mute, ok));
  }

  public void updateInfoAnnouncement(String teamId, String announcement) {
    Team team = LocalIm.teams.get(teamId);
    boolean ok = team != null && canManage(teamId);
    if (ok) {
      team.announcement = announcement;
    }
    announcementData.setValue(new ResultInfo<>(announcement, ok));
  }

  /**
   * Both the protect and the red-packet updates use this, and each replaces the team's whole
   * extension string, so whichever runs last decides its content.
   */
  private boolean setExtension(String teamId, String extension) {
    Team team = LocalIm.teams.get(teamId);
    boolean ok = team != null && canManage(teamId);
    if (ok) {
      team.extension = extension;
    }
    return ok;
  }

  public void updateProtectExtension(String teamId, String extension) {
    needProtectData.setValue(new ResultInfo<>(extension, setExtension(teamId, extension)));
  }

  /**
   * Writes the same extension field as updateProtectExtension; only the LiveData that is told of
   * it differs.
   */
  public void updateNeedProhibitExtension(String teamId, String extension) {
    needRedPackage.setValue(new ResultInfo<>(extension, setExtension(teamId, extension)));
  }

  public void requestProhibitMembers(String teamId, Context context) {
    NetworkHelper.getDefault().get_blacks(teamId)
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(new MyObserver<String>(context, false) {
          @Override
          public void onSuccess(String accounts) {
            prohibitRedPack.setValue(accounts);
          }

          @Override
          public void onFailure(int code, String msg) {
            // A 200 code reaching onFailure is the server's success answer without data, so it is
            // posted as an empty string, meaning no blacklisted accounts; other codes post
            // nothing.
            if (code == 200) {
              prohibitRedPack.setValue("");
            }
          }
        });
  }

  public void setProhibitMembers(Context context, String blacks) {
    NetworkHelper.getDefault().set_blacks(blacks)
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(new MyObserver<JsonNull>(context, false) {
          @Override
          public void onSuccess(JsonNull result) {
          }

          @Override
          public void onFailure(int code, String msg) {
          }
        });
  }

  /** Leaves a team without the server (a discussion group). */
  public void quitTeam(Team team) {
    // Only the current account leaves the member map; the team stays in LocalIm.teams, and no
    // server call is made.
    LocalIm.members(team.getId()).remove(LocalIm.account);
    quitTeamData.setValue(new ResultInfo<>(null, true));
    teamRemoveLiveData.setValue(team);
  }

  public void quitTeam(String teamId, Context context) {
    NetworkHelper.getDefault().leave_group(new SendLeaveGroup(teamId))
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(new Done(context, () -> {
          // This runs only through Done, so the local removal waits for a 200 answer, and unlike
          // quitTeam(Team) it posts no teamRemoveLiveData event.
          LocalIm.members(teamId).remove(LocalIm.account);
          quitTeamData.setValue(new ResultInfo<>(null, true));
        }));
  }

  public void dismissTeam(String teamId, Context context) {
    NetworkHelper.getDefault().del_group(new SendDelGroup(teamId))
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(new Done(context, () -> {
          // The removed team is kept so that the removal event can carry it.
          Team team = LocalIm.teams.remove(teamId);
          LocalIm.teamMembers.remove(teamId);
          dismissTeamData.setValue(new ResultInfo<>(null, true));
          // A team not held locally still reports dismissTeamData success but posts no removal
          // event.
          if (team != null) {
            teamRemoveLiveData.setValue(team);
          }
        }));
  }

  public void addMembers(String teamId, List<String> accounts, Context context, String teamName, String type) {
    // Gson sends the accounts as one JSON array string, e.g. the list u1, u2 becomes ["u1","u2"],
    // together with the team name and the caller's type.
    NetworkHelper.getDefault().join_group(new SendJoinGroup(teamId, new Gson().toJson(accounts), teamName, type))
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(new Done(context, () -> {
          for (String a : accounts) {
            // putIfAbsent keeps any existing entry, so re-adding a manager leaves them Manager,
            // while new accounts join as Normal.
            LocalIm.members(teamId).putIfAbsent(a, new TeamMember(teamId, a, TeamMemberType.Normal));
          }
          // The posted list is the requested accounts, including any that were already members.
          addMembersData.setValue(new ResultInfo<>(accounts, true));
        }));
  }

  /** Runs the change when the server answers 200 (with or without data). */
  private static class Done extends MyObserver<JsonNull> {
    /**
     * The local change to apply once the server has accepted the request.
     */
    private final Runnable change;

    Done(Context context, Runnable change) {
      super(context, false);
      this.change = change;
    }

    @Override
    public void onSuccess(JsonNull result) {
      change.run();
    }

    @Override
    public void onFailure(int code, String msg) {
      // Any other code leaves LocalIm unchanged and posts nothing, so observers of the quit,
      // dismiss and add results hear only of success.
      if (code == 200) {
        change.run();
      }
    }
  }
}
