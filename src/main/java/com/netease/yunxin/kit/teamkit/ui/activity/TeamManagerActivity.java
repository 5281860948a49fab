/*
 * Shows and edits a team's management settings: invite and info-edit permissions, mute-all, member
 * protection, the red-packet switch, owner transfer, manager setup, and quit or dismiss.
 * prepareData reads the team id and asks TeamSettingViewModel for team data, members and the
 * prohibited-account string. The observers in configModelObserver store the results in shared
 * fields and call refreshUI, which binds the listeners according to team kind and the caller's
 * role. Switch clicks send requests through the view model or NetworkHelper, and failure callbacks
 * flip the switch back. Child screens opened through launcher return extras that trigger a reload
 * or close this screen.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.baseui.retrofit.MyObserver;
import com.example.baseui.retrofit.NetworkHelper;
import com.example.baseui.util.bean.DataExtension;
import com.example.baseui.util.util.RxHelper;
import com.example.dypreferred.util.IntentActivityKt;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.netease.nim.highavailable.LogUtils;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.dialog.ChoiceListener;
import com.netease.yunxin.kit.common.ui.dialog.CommonChoiceDialog;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamManagerActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamUtils;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends its outcome back through IntentActivityKt.intentResult under the key im_team_set. The
 * default back handling is replaced, so a plain back press does the same.
 */
public class TeamManagerActivity extends BaseActivity {

    // view binding
    private TeamManagerActivityBinding binding;

    // view-model
    private final TeamSettingViewModel model = new TeamSettingViewModel();

    // 群成员数据
    private List<UserInfoWithTeam> teamMemberInfoList;
    /**
     * Filled only by getForbiddenReceiveRedPacketMembersListOld. The red-packet switch goes
     * through set_black and prohibitAccounts instead.
     */
    private List<String> forbiddenReceiveRedPacketMembers;

    // 需要传入的参数
    private String teamId; // 群id
    /**
     * Set when team data arrives. Until then the add-members observer and the manager-setup click
     * would read null.
     */
    private Team teamInfo; // 群信息
    private TeamMember teamMember; // 群成员信息
    private TeamBeInviteModeEnum beInviteModeEnum; // 邀请类型
    /**
     * Holds the member-protect flag, the red-packet flag and an operation tag. It is parsed from
     * the team extension JSON in initSwitchData and rebuilt from the switch states before each
     * request or child screen, so it tracks the switches rather than the server.
     */
    private DataExtension dataExtension; // 接收到的扩展信息

    /**
     * Comma-separated list of account ids, replaced by the model's prohibited-accounts result.
     * getProhibitAccount normalizes it to end with a comma, for example "a" becomes "a,".
     */
    private String prohibitAccounts = "";

    // 群名称、简介、群公告、群头像及我的群昵称
    private String teamName;
    private String teamIntroduce;
    private String teamAnnouncement;
    private String teamIcon;
    private String myTeamNickname;
    Gson gson;

    /**
     * Receives results from the leader, manager, red-packet and nickname screens. The callback in
     * onCreate reads their extras.
     */
    private ActivityResultLauncher<Intent> launcher;

    // 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in this order because the observers need binding,
        // forbiddenReceiveRedPacketMembers and gson to exist, and initObserver needs the teamId
        // that prepareData reads. The launcher is registered here because
        // registerForActivityResult must be called before the activity reaches STARTED.
        super.onCreate(savedInstanceState);
        binding = TeamManagerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        forbiddenReceiveRedPacketMembers = new ArrayList<String>();
        gson = new Gson();
        changeStatusBarColor(R.color.color_eff1f4);
        showLoading();
        prepareData();
        configModelObserver();
        initObserver();

        launcher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // The three extras are checked on their own, so one result can run
                            // more than one branch. A cancelled result or one with no data is
                            // ignored.
                            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                                Intent resultIntent = result.getData();
                                LogUtils.d("successful tAG", "");
                                // A result carrying im_team_leader closes this screen through
                                // initGone. It also keeps the returned extension in dataExtension.
                                if (resultIntent.getSerializableExtra("im_team_leader") != null) {
                                    initGone();
                                    dataExtension =
                                            (DataExtension)
                                                    resultIntent.getSerializableExtra(
                                                            "im_team_leader");
                                    gson.toJson(dataExtension);
                                }
                                // A returned extension reloads team data, members and prohibited
                                // accounts. The returned extension then replaces the local copy.
                                if (resultIntent.getSerializableExtra("KEY_DATA_EXTENSION") != null) {
                                    initRequest();
                                    dataExtension =
                                            (DataExtension)
                                                    resultIntent.getSerializableExtra(
                                                            "KEY_DATA_EXTENSION");
                                    gson.toJson(dataExtension);
                                }
                                // This extra only triggers a reload. The observers then refresh
                                // the UI from fresh data.
                                if (resultIntent.getSerializableExtra("KEY_DATA_MANAGE_UPDATE")
                                        != null) {
                                    initRequest();
                                }
                            }
                        });
    }

    /**
     * Repeats the three requests from prepareData. Their answers arrive through the observers set
     * up in configModelObserver, which redraw the screen.
     */
    private void initRequest() {
        model.requestTeamData(teamId);
        model.requestTeamMembers(teamId);
        model.requestProhibitMembers(teamId, this);
    }

    /**
     * Registers model listeners for this team. When a removal event reports a team that is no
     * longer the user's, the screen closes.
     */
    private void initObserver() {
        model.registerObservers(teamId);
        model.getTeamRemoveLiveData()
                .observe(
                        this,
                        team -> {
                            if (team != null) {
                                if (!team.isMyTeam()) {
                                    finish();
                                }

                                if (!TextUtils.isEmpty(team.getExtension())) {
                                    team.getExtension().contains("im_ui_kit_group");
                                }
                            }
                        });
    }

    /**
     * finish only schedules closing, so the visibility changes after it still run on the live
     * views.
     */
    private void initGone() {
        finish();
        binding.rlGroupTransfer.setVisibility(View.GONE);
        binding.rlManager.setVisibility(View.GONE);
        binding.tvQuit.setVisibility(View.GONE);
    }

    /**
     * Reads the team id from the team_teamId extra. Without it the screen closes and no requests
     * are sent.
     */
    private void prepareData() {
        teamId = getIntent().getStringExtra("team_teamId");
        if (teamId == null) {
            finish();
            return;
        }
        model.requestTeamData(teamId);
        model.requestTeamMembers(teamId);
        model.requestProhibitMembers(teamId, this);
    }

    /**
     * Each observer maps one model result onto fields or views. Team data calls refreshUI on every
     * arrival, so listeners are rebound after each reload.
     */
    private void configModelObserver() {
        // 获取到本地群信息 loading页结束
        model.getTeamWithMemberData()
                .observe(
                        this,
                        i -> {
                            dismissLoading();
                            // Both a missing value and an unsuccessful result close the screen
                            // after the loading view is dismissed.
                            if (i.getValue() == null || !i.getSuccess()) {
                                finish();
                                return;
                            }
                            teamInfo = i.getValue().getTeam();
                            beInviteModeEnum = teamInfo.getTeamBeInviteMode();
                            teamName = teamInfo.getName();
                            teamIntroduce = teamInfo.getIntroduce();
                            teamAnnouncement = teamInfo.getAnnouncement();
                            teamIcon = teamInfo.getIcon();
                            teamMember = i.getValue().getTeamMember();
                            // The caller's own membership can be null, in which case the nickname
                            // is kept from before.
                            if (teamMember != null) {
                                myTeamNickname = teamMember.getTeamNick();
                            }
                            refreshUI(teamInfo, teamMember);
                        });
        model.getUserInfoData()
                .observe(
                        this,
                        i -> {
                            if (i.getValue() != null && i.getSuccess()) {
                                // Keeps the member list that getProhibitAccount iterates. A failed
                                // or empty result leaves the previous list in place.
                                teamMemberInfoList = i.getValue();
                            }
                        });
        model.getQuitTeamData().observe(this, i -> dismissFinish("im_team_set"));
        model.getDismissTeamData().observe(this, i -> dismissFinish("im_dismiss_team"));
        // 添加成员后刷新群成员
        model.getAddMembersData()
                .observe(
                        this,
                        i -> {
                            // Members are refetched only for a Normal team or when invitees need
                            // no approval. In other cases added users are not members yet.
                            if (teamInfo.getType() == TeamTypeEnum.Normal
                                    || beInviteModeEnum == TeamBeInviteModeEnum.NoAuth) {
                                model.requestTeamMembers(teamId);
                            }
                        });
        // 邀请权限更新
        model.getUpdateInvitePrivilegeData()
                .observe(
                        this,
                        i -> {
                            // The switch is checked whenever the new invite mode is anything other
                            // than All. So checked means invitations are restricted.
                            if (i.getSuccess() && i.getValue() != null) {
                                binding.swInvite.setChecked(
                                        i.getValue() != TeamInviteModeEnum.All.getValue());
                            }
                        });
        // 群信息修改权限更新
        model.getUpdateInfoPrivilegeData()
                .observe(
                        this,
                        i -> {
                            if (i.getSuccess() && i.getValue() != null) {
                                // Uses the same rule as the invite switch: checked whenever the
                                // returned value differs from the All value.
                                binding.swInfo.setChecked(
                                        i.getValue() != TeamInviteModeEnum.All.getValue());
                            }
                        });
        // 置顶数据变化
        model.getStickData().observe(this, i -> {});
        // 设置免打扰
        model.getMuteTeamData().observe(this, i -> {});
        // 设置所有成员无法发言
        model.getMuteTeamAllMemberData()
                .observe(
                        this,
                        i -> {
                            // The switch has already flipped when clicked, so on failure toggling
                            // it puts back the old state.
                            if (!i.getSuccess()) {
                                binding.swTeamMute.toggle(); // 变换回去
                            }
                        });
        // 入群邀请需要验证
        model.getBeInvitedNeedAgreedData()
                .observe(
                        this,
                        i -> {
                            // Stores the new be-invited mode. The add-members observer uses it to
                            // decide whether to refetch members.
                            if (i.getSuccess()) {
                                beInviteModeEnum =
                                        i.getValue() == Boolean.TRUE
                                                ? TeamBeInviteModeEnum.NeedAuth
                                                : TeamBeInviteModeEnum.NoAuth;
                            }
                        });
        // 修改群公告
        model.getAnnouncementData().observe(this, i -> {});
        // 更改保护成员权限
        model.getNeedProtectData()
                .observe(
                        this,
                        i -> {
                            LogUtils.d(
                                    "updateProtectExtension", String.valueOf(i.getValue()) + "");
                            // dataExtension is non-null here because the protect click handler
                            // assigned it before sending. After reverting the switch, it is
                            // rebuilt from the reverted state with the other fields kept.
                            if (!i.getSuccess()) {
                                binding.swTeamProtect.toggle(); // 变换回去
                                // 直接拿到本地数据展示
                                dataExtension =
                                        new DataExtension(
                                                binding.swTeamProtect.isChecked(),
                                                dataExtension.getSendRedPackage(),
                                                dataExtension.getOperationType());
                            }
                        });
        // 更改红包权限
        model.getNeedRedPackage()
                .observe(
                        this,
                        i -> {
                            LogUtils.d(
                                    "updateProhibitExtension",
                                    String.valueOf(i.getValue()) + "");
                            // Like the protect observer, the red-packet switch is reverted and
                            // dataExtension rebuilt. set_black assigns dataExtension before this
                            // request, so it is non-null.
                            if (!i.getSuccess()) {
                                binding.swRedPackage.toggle(); // 变换回去
                                // 直接拿到本地数据展示
                                dataExtension =
                                        new DataExtension(
                                                dataExtension.getMemberProtect(),
                                                binding.swRedPackage.isChecked(),
                                                dataExtension.getOperationType());
                            }
                        });

        model.getProhibitRedPack().observe(this, accounts -> prohibitAccounts = accounts);
    }

    /**
     * Passes this activity, the key im_team_set and the outcome to intentResult. Back sends
     * im_team_set, quit sends im_team_set and dismiss sends im_dismiss_team.
     */
    private void dismissFinish(String result) {
        IntentActivityKt.intentResult(this, "im_team_set", result);
    }

    /**
     * Common wiring always runs first. Then TeamUtils.isTeamGroup picks the quit-only layout or
     * the role-based advanced layout.
     */
    private void refreshUI(Team team, TeamMember teamMember) {
        // 根据是否为普通群来区分显示不同布局
        initForCommon(team, teamMember);
        if (TeamUtils.isTeamGroup(team)) {
            // 普通群
            initForNormal();
        } else {
            // 高级群
            initForAdvanced(teamMember);
        }
    }

    /**
     * Binds every click listener that is the same for all team kinds. It is called again on each
     * team-data refresh.
     */
    private void initForCommon(Team team, TeamMember teamMember) {
        // 显示所有开关
        initSwitch();

        // 处理返回
        binding.ivBack.setOnClickListener(v -> dismissFinish("im_team_set"));

        if (team.getTeamUpdateMode() != TeamUpdateModeEnum.All
                && (teamMember.getType() == TeamMemberType.Normal
                        || teamMember.getType() == TeamMemberType.Apply)) {
            team.getType();
        }

        // 点击搜索->打开聊天页-聊天记录搜索页
        binding.tvHistory.setOnClickListener(
                v ->
                        XKitRouter.withKey("imkit://chat/searchMessage.page")
                                .withParam("chat_account", team)
                                .withContext(this)
                                .navigate());
        // 切换邀请权限
        binding.swInvite.setOnClickListener(
                v -> {
                    // Android toggles the switch before calling the listener, so isChecked is
                    // already the new state. Unchecked sends All and checked sends Manager, and
                    // the observer confirms the value.
                    int newType =
                            !binding.swInvite.isChecked()
                                    ? TeamInviteModeEnum.All.getValue()
                                    : TeamInviteModeEnum.Manager.getValue();
                    model.updateInvitePrivilege(teamId, newType);
                });
        // 切换群资料修改权限
        binding.swInfo.setOnClickListener(
                v -> {
                    int newType =
                            !binding.swInfo.isChecked()
                                    ? TeamInviteModeEnum.All.getValue()
                                    : TeamInviteModeEnum.Manager.getValue();
                    model.updateInfoPrivilege(teamId, newType);
                });
        // 点击转让群主->跳转群主转让页
        binding.rlGroupTransfer.setOnClickListener(
                v -> {
                    // Snapshots both switches, tagged sendRedPackage, before opening the leader
                    // screen. The team, this extension and prohibitAccounts travel as extras, and
                    // the outcome comes back to the launcher callback.
                    dataExtension =
                            new DataExtension(
                                    binding.swTeamProtect.isChecked(),
                                    binding.swRedPackage.isChecked(),
                                    "sendRedPackage");
                    Intent intent = new Intent(this, TeamLeaderActivity.class);
                    intent.putExtra("TeamLeaderActivity", team);
                    intent.putExtra("TeamLeaderActivity_DATA", dataExtension);
                    intent.putExtra("PROHIBIT_ACCOUNTS_LEADER", prohibitAccounts);
                    launcher.launch(intent);
                });
        // 点击管理员设置->跳转管理员设置页
        binding.rlManager.setOnClickListener(
                v -> {
                    dataExtension =
                            new DataExtension(
                                    binding.swTeamProtect.isChecked(),
                                    binding.swRedPackage.isChecked(),
                                    "sendRedPackage");
                    // Opens the manager screen with the same snapshot and account list. A
                    // KEY_DATA_MANAGE_UPDATE result reloads this screen.
                    TeamSetManagerActivity.launch(
                            this,
                            teamInfo,
                            getString(R.string.team_set_manager_title),
                            dataExtension,
                            launcher,
                            prohibitAccounts);
                });
        // 设置全房间禁言
        binding.swTeamMute.setOnClickListener(
                v ->
                        model.muteTeamAllMember(
                                teamId,
                                binding.swTeamMute
                                        .isChecked())); // 请求失败时在回调中改变回去
        // 设置关闭发送红包功能
        binding.swRedPackage.setOnClickListener(
                v -> getForbiddenReceiveRedPacketMembersList(binding.swRedPackage.isChecked()));
        // 更改保护成员设置
        binding.swTeamProtect.setOnClickListener(
                v -> {
                    // Serializes the switch states with the memberProtect tag to JSON and writes
                    // it as the team extension. If the write fails, the needProtect observer
                    // reverts the switch.
                    dataExtension =
                            new DataExtension(
                                    binding.swTeamProtect.isChecked(),
                                    binding.swRedPackage.isChecked(),
                                    "memberProtect");
                    String needProtect = gson.toJson(dataExtension);
                    model.updateProtectExtension(teamId, needProtect);
                });
        // 点击红包群管理->跳转群红包管理界面
        binding.rlSetGroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gson.toJson(dataExtension);
                        // Opens the same manager screen with the red-packet title and the team
                        // passed to refreshUI. It uses the current dataExtension, which can still
                        // be null if the team had no extension and no switch was used.
                        TeamSetManagerActivity.launch(
                                TeamManagerActivity.this,
                                team,
                                getString(R.string.team_set_manager_red_title),
                                dataExtension,
                                launcher,
                                prohibitAccounts);
                    }
                });
        if (team.getTeamInviteMode() != TeamInviteModeEnum.All
                && (teamMember.getType() == TeamMemberType.Normal
                        || teamMember.getType() == TeamMemberType.Apply)) {
            team.getType();
        }
    }

    /**
     * The new switch state decides which account list set_black uploads.
     */
    private void getForbiddenReceiveRedPacketMembersList(boolean isSwRedPackage) {
        set_black(isSwRedPackage);
    }

    private void set_black(boolean isSwRedPackage) {
        // Switching on uploads every regular member plus the existing prohibited accounts.
        // Switching off uploads an empty string for this team. For team t1 with members a and b
        // this gives {"t1":"a,b"} or {"t1":""}.
        String json = isSwRedPackage ? getProhibitAccount() : getSendProhibitAccount(true);
        NetworkHelper.getDefault()
                .set_blacks(json)
                .compose(RxHelper.observableIO2Main(TeamManagerActivity.this))
                .subscribe(
                        new MyObserver<JsonNull>(TeamManagerActivity.this, false) {
                            // Code 200 arrives through onFailure, so the extension is written only
                            // on that path. Then the red-packet group entry is shown only while
                            // the switch is on. onSuccess does nothing.
                            @Override
                            public void onFailure(int code, String msg) {
                                // 状态码为 200 时视为设置成功
                                if (code == 200) {
                                    dataExtension =
                                            new DataExtension(
                                                    binding.swTeamProtect.isChecked(),
                                                    binding.swRedPackage.isChecked(),
                                                    "sendRedPackage");
                                    String dataExtensionjson = gson.toJson(dataExtension);
                                    model.updateNeedProhibitExtension(teamId, dataExtensionjson);
                                    binding.rlSetGroup.setVisibility(
                                            binding.swRedPackage.isChecked()
                                                    ? View.VISIBLE
                                                    : View.GONE);
                                } else {
                                    // Any other code leaves the server list unchanged, so the
                                    // switch is put back.
                                    binding.swRedPackage.toggle(); // 变换回去
                                }
                            }

                            @Override
                            public void onSuccess(JsonNull jsonNull) {}
                        });
    }

    /**
     * Requires teamMemberInfoList to be loaded. Example: prohibitAccounts "a", with members a
     * (Normal), b (Normal) and c (Manager), becomes "a," and then "a,b,", because a is already
     * present and managers and owners are skipped.
     */
    private String getProhibitAccount() {
        if (prohibitAccounts.startsWith(",")) {
            prohibitAccounts = prohibitAccounts.substring(1, prohibitAccounts.length());
        }
        if (!prohibitAccounts.endsWith(",")) {
            prohibitAccounts = prohibitAccounts + ",";
        }

        for (UserInfoWithTeam i : teamMemberInfoList) {
            if (i.getTeamInfo().getType() != TeamMemberType.Manager
                    && i.getTeamInfo().getType() != TeamMemberType.Owner) {
                // Wrapping both sides in commas matches whole ids only, so account "a" does not
                // match inside "ab,".
                if (!("," + prohibitAccounts).contains("," + i.getUserInfo().getAccount() + ",")) {
                    // An empty list becomes "," after the trailing-comma step. That lone comma is
                    // dropped on the first append, so "" then member b gives "b,".
                    prohibitAccounts = (prohibitAccounts.equals(",") ? "" : prohibitAccounts) + i.getUserInfo().getAccount() + ",";
                }
            }
        }
        return getSendProhibitAccount(false);
    }

    /**
     * Builds a one-entry map from teamId to the account text and serializes it with Gson. When
     * reset is false it drops the trailing comma, so "a,b," is sent as "a,b". It relies on
     * getProhibitAccount having added that comma.
     */
    private String getSendProhibitAccount(boolean reset) {
        Map map = new HashMap();
        String text = reset ? "" : prohibitAccounts.substring(0, prohibitAccounts.length() - 1);
        map.put(teamId, text);
        String json = gson.toJson(map);
        return json;
    }

    /**
     * All six switches are made visible for every team kind. Their checked states are set later
     * only for advanced teams.
     */
    private void initSwitch() {
        // 显示所有开关
        binding.swInfo.setVisibility(View.VISIBLE);
        binding.swTeamMute.setVisibility(View.VISIBLE);
        binding.swInvite.setVisibility(View.VISIBLE);
        binding.swInviteAgree.setVisibility(View.VISIBLE);
        binding.swTeamProtect.setVisibility(View.VISIBLE);
        binding.swRedPackage.setVisibility(View.VISIBLE);
    }

    /**
     * Used for team groups. Confirming calls the one-argument quitTeam with the cached Team, and
     * the quit observer then returns im_team_set.
     */
    private void initForNormal() {
        // 普通群：退出群聊
        binding.tvQuit.setText(R.string.team_group_quit);
        binding.tvQuit.setOnClickListener(
                v ->
                        new CommonChoiceDialog()
                                .setTitleStr(getString(R.string.team_group_quit))
                                .setContentStr(getString(R.string.team_quit_group_team_query))
                                .setNegativeStr(getString(R.string.team_cancel))
                                .setPositiveStr(getString(R.string.team_confirm))
                                .setConfirmListener(
                                        new ChoiceListener() {
                                            @Override
                                            public void onPositive() {
                                                model.quitTeam(teamInfo);
                                            }

                                            @Override
                                            public void onNegative() {}
                                        })
                                .show(getSupportFragmentManager()));
    }

    /**
     * Sets switch states from teamInfo, then shows transfer, manager and dismiss only for the
     * owner. Managers and regular members both get initForAllUser.
     */
    private void initForAdvanced(TeamMember teamMember) {
        // 点击编辑群昵称->跳转群昵称修改页
        binding.tvTeamNickname.setOnClickListener(
                view -> {
                    TeamUpdateNicknameActivity.launch(
                            this, teamId, myTeamNickname, launcher);
                });

        initSwitchData();

        // Checked means the mode is restricted, the same rule the privilege observers apply to
        // later updates.
        binding.swInvite.setChecked(teamInfo.getTeamInviteMode() != TeamInviteModeEnum.All);
        binding.swInfo.setChecked(teamInfo.getTeamUpdateMode() != TeamUpdateModeEnum.All);
        if (teamMember.getType() == TeamMemberType.Owner) {
            binding.rlGroupTransfer.setVisibility(View.VISIBLE); // 群主需要有群主转让
            binding.rlManager.setVisibility(View.VISIBLE); // 群主需要有管理员可用
            binding.tvQuit.setVisibility(View.VISIBLE);
            initForOwner(); // 群主需要有解散群功能
        } else if (teamMember.getType() == TeamMemberType.Manager) {
            initForAllUser(); // 如果是管理员则只需要有退出功能
        } else {
            initForAllUser(); // 如果是普通成员则只需要有退出功能
        }
    }

    /**
     * Only the owner gets dismiss. Confirming calls dismissTeam, and its observer returns
     * im_dismiss_team.
     */
    private void initForOwner() {
        binding.tvQuit.setText(R.string.team_advanced_dismiss);
        binding.tvQuit.setOnClickListener(
                v ->
                        new CommonChoiceDialog()
                                .setTitleStr(getString(R.string.team_advanced_dismiss))
                                .setContentStr(getString(R.string.team_dismiss_advanced_team_query))
                                .setNegativeStr(getString(R.string.team_cancel))
                                .setPositiveStr(getString(R.string.team_confirm))
                                .setConfirmListener(
                                        new ChoiceListener() {
                                            @Override
                                            public void onPositive() {
                                                model.dismissTeam(teamId, TeamManagerActivity.this);
                                            }

                                            @Override
                                            public void onNegative() {}
                                        })
                                .show(getSupportFragmentManager()));
    }

    /**
     * Parses the team extension JSON into dataExtension and mirrors both flags onto the switches.
     * An empty extension leaves the switches and dataExtension as they were.
     */
    private void initSwitchData() {
        binding.swTeamMute.setChecked(teamInfo.isAllMute()); // 初始化全体禁言状态
        LogUtils.d("initSwitchData updateProtectExtension", teamInfo.getExtension());
        if (!TextUtils.isEmpty(teamInfo.getExtension())) {
            dataExtension = gson.fromJson(teamInfo.getExtension(), DataExtension.class);
            boolean protect = dataExtension.getMemberProtect();
            binding.swTeamProtect.setChecked(protect);
            boolean redPackage = dataExtension.getSendRedPackage();
            binding.swRedPackage.setChecked(redPackage);
            // The red-packet group entry is visible only while sending red packets is on, the same
            // rule set_black applies after a change.
            binding.rlSetGroup.setVisibility(
                    dataExtension.getSendRedPackage() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebuilds the list on each call. False leaves it empty, and true collects every member that
     * is neither manager nor owner.
     */
    private void getForbiddenReceiveRedPacketMembersListOld(boolean isSwRedPackage) {
        forbiddenReceiveRedPacketMembers = new ArrayList<String>();
        if (isSwRedPackage == false) {
            forbiddenReceiveRedPacketMembers.clear();
            return;
        }
        for (UserInfoWithTeam i : teamMemberInfoList) {
            if (i.getTeamInfo().getType() != TeamMemberType.Manager
                    && i.getTeamInfo().getType() != TeamMemberType.Owner) {
                forbiddenReceiveRedPacketMembers.add(i.getUserInfo().getAccount());
            }
        }
    }

    // 所有用户点击只能退出(有参数)
    private void initForAllUser() {
        // Hides the owner-only entries. The quit dialog confirms through the two-argument quitTeam
        // with the team id.
        binding.rlGroupTransfer.setVisibility(View.GONE); // 隐藏群主转让
        binding.rlManager.setVisibility(View.GONE); // 隐藏管理员设置
        binding.tvQuit.setVisibility(View.GONE);
        binding.tvQuit.setText(R.string.team_advanced_quit);
        binding.tvQuit.setOnClickListener(
                v ->
                        new CommonChoiceDialog()
                                .setTitleStr(getString(R.string.team_advanced_quit))
                                .setContentStr(getString(R.string.team_quit_advanced_team_query))
                                .setNegativeStr(getString(R.string.team_cancel))
                                .setPositiveStr(getString(R.string.team_confirm))
                                .setConfirmListener(
                                        new ChoiceListener() {
                                            @Override
                                            public void onPositive() {
                                                model.quitTeam(teamId, TeamManagerActivity.this);
                                            }

                                            @Override
                                            public void onNegative() {}
                                        })
                                .show(getSupportFragmentManager()));
    }

    /**
     * Returns an empty list for null or empty input and skips entries without user info. The
     * result is sized for the whole input, so it may hold fewer ids than that size.
     */
    private List<String> getAccIdListFromInfoList(List<UserInfoWithTeam> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> accIdList = new ArrayList<>(infoList.size());
        for (UserInfoWithTeam i : infoList) {
            if (i != null && i.getUserInfo() != null) {
                accIdList.add(i.getUserInfo().getAccount());
            }
        }
        return accIdList;
    }

    @Override
    public void onBackPressed() {
        // super is not called. Leaving goes through intentResult with im_team_set, the same as the
        // back icon.
        IntentActivityKt.intentResult(this, "im_team_set", "im_team_set");
    }
}
