/*
 * Shows a team's members as a grid, with optional "add" and "reduce" tiles, for the team and the
 * caller's own membership passed in as intent extras. onCreate reads both extras, sets the title,
 * builds the adapter, starts the member load through the view model and registers one result
 * launcher. The observer wraps the loaded members and appends the tiles the caller's role allows.
 * The add tile opens a contact picker and the reduce tile opens a delete screen; both return
 * through that launcher, which adds any selected friends, rebuilds the grid and reloads. Tapping a
 * member opens a chat or a profile, unless member protection in the team extension forbids it.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.baseui.FinishActivityKt;
import com.example.baseui.util.StatusBarUtils;
import com.example.dypreferred.util.IntentActivityKt;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nim.highavailable.LogUtils;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.chatkit.repo.ChatRepo;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.adapter.TeamMemberMyListAdapter;
import com.netease.yunxin.kit.teamkit.ui.bean.ManagerUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberMyListActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamUtils;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamMemberMyListActivity extends BaseActivity {

    private TeamMemberMyListActivityBinding binding;
    private TeamMemberMyListAdapter adapter;

    /**
     * One view model both loads members and adds new ones; its user-info LiveData feeds the
     * observer in configViewModel.
     */
    private final TeamSettingViewModel model = new TeamSettingViewModel();
    /**
     * Null until the first successful load; the add-tile handler reads it to exclude current
     * members from the picker and to size the selection limit.
     */
    private List<UserInfoWithTeam> teamMemberInfoList;
    private ActivityResultLauncher<Intent> launcher;

    private String teamId;
    private TeamTypeEnum teamTypeEnum;
    /**
     * Extra keys that launch writes and onCreate reads; both extras must be present, because
     * onCreate and initUI dereference them without checks.
     */
    public static final String KEY_TEAM_INFO = "team_info";
    public static final String KEY_TEAM_MEMBER = "team_member";

    private boolean teamGroup = false;

    private Team teamInfo;
    private TeamMember teamMember;
    /**
     * Recomputed by every initUI call and read later by the observer in configViewModel, so initUI
     * must run before member data arrives.
     */
    private boolean isAdd, isReduce;

    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeamMemberMyListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        changeStatusBarColor(R.color.color_white);
        teamInfo = (Team) getIntent().getSerializableExtra(KEY_TEAM_INFO);
        teamMember = (TeamMember) getIntent().getSerializableExtra(KEY_TEAM_MEMBER);
        initTitle(teamInfo);
        teamId = teamInfo.getId();
        // Read from the team that was passed in once; a reload does not refresh these values or
        // the title.
        teamTypeEnum = teamInfo.getType();
        teamGroup = TeamUtils.isTeamGroup(teamInfo);
        initUI();
        configViewModel();
        // Registered during onCreate, because the Activity Result API rejects registration once
        // the activity has started; the click handlers read the launcher only when tapped.
        registerResult();
    }

    private void registerResult() {
        launcher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            // Only an OK result that carries an intent is handled; a cancelled
                            // picker or delete screen changes nothing here.
                            if (result.getResultCode() == Activity.RESULT_OK
                                    && result.getData() != null) {
                                Intent data = result.getData();
                                LogUtils.d("teamInfoTAG", data.getStringExtra("im_team_set") + "");
                                // 获取返回结果
                                ArrayList<String> selectedFriends =
                                        data.getStringArrayListExtra("selected_friends");
                                // When the returned intent has no selected_friends list, no
                                // members are added, but the grid is still rebuilt and reloaded
                                // below.
                                if (selectedFriends != null) {
                                    model.addMembers(
                                            teamId,
                                            selectedFriends,
                                            TeamMemberMyListActivity.this,
                                            teamInfo.getName(),
                                            String.valueOf(0));
                                }
                                // Rebuilding recreates the adapter with fresh add/reduce flags,
                                // and the reload refills it, so the grid shows the changed
                                // membership.
                                initUI();
                                configViewModel();
                            }
                        });
    }

    private void initTitle(Team teamInfo) {
        StatusBarUtils.initTitle(
                this, binding.tvTeamMemberTitle, binding.clTitle, "查看群成员(" + teamInfo.getMemberCount() + ")");
        binding.ivTeamMemberBack.setOnClickListener(v -> finish());
        binding.ivSearch.setOnClickListener(
                v -> TeamMemberListActivity.launch(TeamMemberMyListActivity.this, teamInfo));
    }

    private void initUI() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.rvMemberList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The add tile shows when anyone may invite, when the caller is owner or manager, or when
        // the team type is Normal; any one of these is enough.
        boolean isShow =
                teamInfo.getTeamInviteMode() == TeamInviteModeEnum.All
                        || (teamMember.getType() == TeamMemberType.Owner
                        || teamMember.getType() == TeamMemberType.Manager)
                        || teamInfo.getType() == TeamTypeEnum.Normal;
        // Unused below.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.rvMemberList.getLayoutParams();

        isAdd = false;
        isReduce = false;
        if (isShow) {
            isAdd = true;
        }
        // Only owners and managers get the reduce tile, whatever the invite mode.
        if (teamMember.getType() == TeamMemberType.Owner
                || teamMember.getType() == TeamMemberType.Manager) {
            isReduce = true;
        }
        adapter = new TeamMemberMyListAdapter(this, teamTypeEnum, TeamMemberMyListItemBinding.class, isAdd, isReduce);
        adapter.setGroupIdentify(teamGroup);
        adapter.setItemOnClickListener(
                new TeamMemberMyListAdapter.ItemOnClickListener() {
                    @Override
                    public void onClick(View v, int memberIndex, boolean isManager) {
                        // The adapter's isManager flag picks the add action when true and the
                        // delete action when false.
                        if (isManager) {
                            // 添加成员
                            XKitRouter.withKey("path_add_group")
                                    .withParam(
                                            "selector_filter",
                                            getAccIdListFromInfoList(teamMemberInfoList))
                                    .withParam("title", "选择联系人")
                                    .withParam(
                                            "contact_maxCount",
                                            teamMemberInfoList == null ? 199 : 200 - teamMemberInfoList.size())
                                    .withContext(TeamMemberMyListActivity.this)
                                    .navigate(launcher);
                        } else {// 删除成员
                            // Uses the same launcher as the picker, so a return from this screen
                            // also rebuilds and reloads the list.
                            Intent intent = new Intent(TeamMemberMyListActivity.this, TeamDeleteMemberActivity.class);
                            intent.putExtra("im_delete_member", teamInfo);
                            launcher.launch(intent);
                        }
                    }

                    @Override
                    public void onClickAccount(View v, int memberIndex, String clickAccount) {
                        // Tapping your own entry does nothing.
                        if (TextUtils.equals(clickAccount, IMKitClient.account())) {
                            return;
                        }
                        // The extension is parsed on every tap; if it parses to null, no
                        // protection rule applies and navigation proceeds.
                        JsonObject json = new Gson().fromJson(teamInfo.getExtension(), JsonObject.class);
                        if (json == null) {
                            toFriend(v, clickAccount);
                            return;
                        }
                        if (json.get("memberProtect") != null) {
                            boolean checked = json.get("memberProtect").getAsBoolean();
                            // Blocks the tap only when all of these hold: the caller is neither
                            // manager nor owner, the tapped member is neither owner nor manager,
                            // that member is not a friend, and memberProtect is true. For example,
                            // a plain member tapping a plain non-friend in a protected team gets
                            // the toast.
                            if ((ChatRepo.getTeamMember(teamId, IMKitClient.account()).getType()
                                    != TeamMemberType.Manager
                                    && ChatRepo.getTeamMember(teamId, IMKitClient.account()).getType()
                                    != TeamMemberType.Owner)
                                    && ChatRepo.getTeamMember(teamId, clickAccount).getType()
                                    != TeamMemberType.Owner
                                    && ChatRepo.getTeamMember(teamId, clickAccount).getType()
                                    != TeamMemberType.Manager
                                    && !ContactRepo.isFriend(clickAccount)
                                    && checked) {
                                Toast.makeText(TeamMemberMyListActivity.this, "群成员保护模式已开启", Toast.LENGTH_SHORT).show();
                            } else {
                                toFriend(v, clickAccount);
                            }
                        } else {
                            toFriend(v, clickAccount);
                        }
                    }
                });
        binding.rvMemberList.setAdapter(adapter);

        // Items flow left to right and wrap onto new rows. This manager replaces the linear one
        // set earlier, so it decides the final layout.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        binding.rvMemberList.setLayoutManager(flexboxLayoutManager);

        // Clearing the text fires afterTextChanged with an empty value, which resets the filter
        // and hides this icon.
        binding.ivClear.setOnClickListener(v -> binding.etSearch.setText(null));
        binding.etSearch.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Filtering runs on every edit; the guard skips it before an adapter
                        // exists.
                        if (adapter != null) {
                            adapter.filter(s);
                        }
                        // The clear icon is visible only while there is search text.
                        if (TextUtils.isEmpty(String.valueOf(s))) {
                            binding.ivClear.setVisibility(View.GONE);
                        } else {
                            binding.ivClear.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void toFriend(View v, String clickAccount) {
        // A friend opens a one-to-one chat. This screen and the team settings screen held in
        // TeamSettingActivity.instance are then closed, so returning from the chat skips both.
        if (ContactRepo.isFriend(clickAccount)) {
            XKitRouter.withKey("imkit://chat/p2pChat.page")
                    .withParam("chat_account_id", clickAccount)
                    .withContext(TeamMemberMyListActivity.this)
                    .navigate();
            finish();
            FinishActivityKt.finishActivity(TeamSettingActivity.instance);
        } else {
            // A non-friend opens the user-info page, and this screen stays open beneath it.
            XKitRouter.withKey("/mine/path_add_user_info_page")
                    .withContext(TeamMemberMyListActivity.this)
                    .withParam("contact_accountId", clickAccount)
                    .navigate();
        }
    }

    private void configViewModel() {
        // The observer dismisses the loading indicator on every result, including failures, so the
        // spinner never stays up.
        showLoading();
        model.requestTeamMembers(teamId);
        model
                .getUserInfoData()
                .observe(
                        this,
                        userInfoListResultInfo -> {
                            dismissLoading();
                            if (userInfoListResultInfo.getSuccess()) {
                                // The raw list is kept for the picker filter and its size limit;
                                // the wrapped list below is what the adapter shows.
                                teamMemberInfoList = userInfoListResultInfo.getValue();
                                List<ManagerUserInfoWithTeam> data = new ArrayList<>();
                                for (UserInfoWithTeam userInfoWithTeam : userInfoListResultInfo.getValue()) {
                                    data.add(new ManagerUserInfoWithTeam(userInfoWithTeam, "data"));
                                }
                                // The tiles always follow the members, add before reduce, so they
                                // stay at the end of the grid.
                                if (isAdd) {
                                    data.add(new ManagerUserInfoWithTeam(null, "add"));
                                }
                                if (isReduce) {
                                    data.add(new ManagerUserInfoWithTeam(null, "reduce"));
                                }
                                adapter.addDataList(data, true);
                                // Refreshes every position, including the appended tiles.
                                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                            }
                        });
    }

    public static void launch(Context context, Team teamInfo, TeamMember teamMember) {
        Intent intent = new Intent(context, TeamMemberMyListActivity.class);
        intent.putExtra(KEY_TEAM_INFO, teamInfo);
        intent.putExtra(KEY_TEAM_MEMBER, teamMember);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private List<String> getAccIdListFromInfoList(List<UserInfoWithTeam> list) {
        // Null and empty input both give an immutable empty list, so the picker then filters out
        // no one.
        if (list == null || list.isEmpty()) {
            return Collections.emptyList();
        }
        List<String> accIdList = new ArrayList<>(list.size());
        for (UserInfoWithTeam userInfoWithTeam : list) {
            // Entries without user info are skipped, so the result can be shorter than the input.
            if (userInfoWithTeam != null && userInfoWithTeam.getUserInfo() != null) {
                accIdList.add(userInfoWithTeam.getUserInfo().getAccount());
            }
        }
        return accIdList;
    }

    @Override
    public void finish() {
        // The helper is called with the im_team_set key before every close, including the back
        // icons and toFriend, so the caller always gets it.
        IntentActivityKt.intentResultNo(this, "im_team_set", "im_team_set");
        super.finish();
    }
}
