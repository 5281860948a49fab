/*
 * Shows a team's members in a five-column grid and lets the user mark them in one of two modes,
 * chosen by whether the title extra equals the team_set_manager_title string: a manager mode that
 * preselects Manager members, or a list mode that preselects members found in the comma-separated
 * PROHIBIT_ACCOUNTS string. onCreate runs initData, initUI and configViewModel in that order,
 * because the adapter needs the title and team type and the member observer needs the adapter.
 * Each click in list mode rewrites prohibitAccounts, turns it into a one-entry JSON map keyed by
 * team id and posts it through set_blacks. On finish, dataExtension is handed back to the caller.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.baseui.retrofit.MyObserver;
import com.example.baseui.retrofit.NetworkHelper;
import com.example.baseui.util.StatusBarUtils;
import com.example.baseui.util.bean.DataExtension;
import com.example.baseui.util.util.LogUtils;
import com.example.baseui.util.util.RxHelper;
import com.example.baseui.util.util.ToastUtil;
import com.example.dypreferred.util.IntentActivityKt;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.adapter.TeamMemberManagerAdapter;
import com.netease.yunxin.kit.teamkit.ui.bean.SelectedUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberManagerMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberMyListActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamUtils;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群管理员 TeamSetManagerActivity
 */
public class TeamSetManagerActivity extends BaseActivity {
    /**
     * Owned by this activity; configViewModel calls requestTeamMembers once, and the user-info
     * LiveData it exposes feeds the grid.
     */
    private final TeamSettingViewModel model = new TeamSettingViewModel();
    private TeamMemberMyListActivityBinding binding;
    private TeamMemberManagerAdapter adapter;
    private String teamId;
    private boolean teamGroup = false;
    public static final String KEY_TEAM_INFO = "TeamLeaderActivity";
    public static final String KEY_TEAM_INFO_DATA = "TeamLeaderActivity_DATA";
    public static final String TEAM_SET_MANAGER_TITLE = "TEAM_SET_MANAGER_TITLE";
    public static final String DATA_EXTENSION = "DATA_EXTENSION";
    public static final String PROHIBIT_ACCOUNTS = "PROHIBIT_ACCOUNTS";
    private String title;
    private TeamTypeEnum teamTypeEnum;
    public DataExtension dataExtension;
    /**
     * Comma-separated account list, read from the launching intent and rewritten in place by both
     * getProhibitAccount overloads; it must be non-null, since those methods call startsWith on it
     * directly.
     */
    private String prohibitAccounts;
    private Gson gson;
    /**
     * JSON body for the next set_blacks call, built by getProhibitAccount just before set_black
     * reads it.
     */
    private String sendSetBlacks;
    public Boolean isUpdate = false;
    /**
     * Replaced by a new list on every member result, pairing each member with its initial selected
     * flag.
     */
    private List<SelectedUserInfoWithTeam> userInfoWithTeams = new ArrayList<>();
    private List<UserInfoWithTeam> filterUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeamMemberMyListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        changeStatusBarColor(R.color.color_white);
        initData();
        initUI();
        configViewModel();
    }

    private void initData() {
        gson = new Gson();
        // The team and title extras must be present, because team.getId() here and title.equals in
        // initUI and configViewModel would throw on null.
        Team team = (Team) getIntent().getSerializableExtra(KEY_TEAM_INFO);
        title = getIntent().getStringExtra(TEAM_SET_MANAGER_TITLE);
        dataExtension = (DataExtension) getIntent().getSerializableExtra(DATA_EXTENSION);
        prohibitAccounts = getIntent().getStringExtra(PROHIBIT_ACCOUNTS);
        initTitle(team);
        teamId = team.getId();
        teamTypeEnum = team.getType();
        teamGroup = TeamUtils.isTeamGroup(team);
        // The confirm button stays hidden in both modes; changes are sent per click instead of in
        // one batch.
        binding.tvConfirm.setVisibility(View.GONE);
    }

    private void initTitle(Team team) {
        StatusBarUtils.initTitle(this, binding.tvTeamMemberTitle, binding.clTitle, title);
        binding.ivTeamMemberBack.setOnClickListener(v -> {
            finish();
        });
        binding.ivSearch.setOnClickListener(v -> {
            // 群成员搜索页面
            TeamMemberListActivity.launch(this, team);
        });
    }

    private void initUI() {
        binding.ivBack.setOnClickListener(v -> finish());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        binding.rvMemberList.setLayoutManager(gridLayoutManager);
        // The last argument is true only in manager mode; configViewModel repeats the same title
        // comparison to pick which member filter runs.
        adapter = new TeamMemberManagerAdapter(this, teamTypeEnum, TeamMemberManagerMyListItemBinding.class, title.equals(getString(R.string.team_set_manager_title)));
        adapter.setGroupIdentify(teamGroup);
        binding.rvMemberList.setAdapter(adapter);
        // Only when dataExtension exists and getSendRedPackage() is true does this update the
        // list, using the explicit add/remove overload, whose request shows no toast.
        adapter.setItemOnClickListener(new TeamMemberManagerAdapter.ItemOnClickListener() {
            @Override
            public void onClick(View view, int position, String account, boolean isSelector) {
                if (dataExtension != null && dataExtension.getSendRedPackage()) {
                    isUpdate = true;
                    prohibitRedPackage(isSelector, position, account);
                }
            }
        });
        // Toggles the account in prohibitAccounts and passes the real position, so that a 200
        // result can flip that cell through adapter.isSelector.
        adapter.setmItemOnClickAccountListener(new TeamMemberManagerAdapter.ItemOnClickAccountListener() {
            @Override
            public void onClick(View view, int position, String account, boolean isSelector) {
                isUpdate = true;
                prohibitRedPackage(position, account);
            }
        });
        binding.ivClear.setOnClickListener(view -> binding.etSearch.setText(null));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filters on every edit and shows the clear icon only for non-empty text; the
                // clear button's setText(null) arrives here as an empty Editable and hides the
                // icon again.
                if (adapter != null)
                    adapter.filter(editable);
                if (!TextUtils.isEmpty(String.valueOf(editable))) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean isAccounts(boolean isSelector) {
        if (prohibitAccounts.isEmpty() && isSelector) {
            return true;
        } else {
            return false;
        }
    }


    private void updateForbidden() {
    }

    //修改状态
    private void prohibitRedPackage(int position, String account) {
        getProhibitAccount(account);
        set_black(position);
    }

    //设置
    private void prohibitRedPackage(boolean isAboolean, int position, String account) {
        getProhibitAccount(isAboolean, account);
        set_black(-1);
    }


    private void set_black(int position) {
        // Sends sendSetBlacks on an IO thread and observes on the main thread. The visible outcome
        // is handled in onFailure: code 200 counts as done and, for a position other than -1,
        // shows the toast and toggles that adapter item, while any other code shows the server
        // message; onSuccess only logs.
        NetworkHelper.getDefault().set_blacks(sendSetBlacks).compose(RxHelper.observableIO2Main(this)).subscribe(new MyObserver<JsonNull>(this, false) {
            @Override
            public void onSuccess(JsonNull bean) {
                LogUtils.d("prohibitRedPackage" + bean);
            }

            @Override
            public void onFailure(int error, String message) {
                if (error == 200) {
                    if (position != -1) {
                        ToastUtil.shortToast("设置成功");
                        adapter.isSelector(position);
                    }
                } else {
                    ToastUtil.shortToast(message);
                }
            }
        });
    }

    private void getProhibitAccount(String account) {
        // Normalises the list to the form "x,y," (an empty list stays empty) so that every entry,
        // including the last, can be matched and removed as "," + account + "," once a leading
        // comma is added.
        if (prohibitAccounts.startsWith(",")) {
            prohibitAccounts = prohibitAccounts.substring(1, prohibitAccounts.length());
        }
        if (!prohibitAccounts.isEmpty() && !prohibitAccounts.endsWith(",")) {
            prohibitAccounts = prohibitAccounts + ",";
        }
        // Worked example: prohibitAccounts "a,b" with account "b" becomes "a,b,"; then ",a,b,"
        // contains ",b,", so the replace gives ",a," and substring(1) leaves "a,". With account
        // "c" the list becomes "a,b,c,". replace drops every copy of the entry, so duplicates are
        // removed together.
        if (("," + prohibitAccounts).contains("," + account + ",")) {
            prohibitAccounts = ("," + prohibitAccounts).replace("," + account + ",", ",").substring(1);
        } else {
            prohibitAccounts = prohibitAccounts + account + ",";
        }
        // The trailing comma is cut before sending, so "a," goes out as {teamId:"a"}; an empty
        // list sends the team id with an empty string.
        Map<String, String> map = new HashMap<>();
        if (prohibitAccounts == null || prohibitAccounts.isEmpty()) {
            map.put(teamId, "");
        } else {
            map.put(teamId, prohibitAccounts.substring(0, prohibitAccounts.length() - 1));
        }
        sendSetBlacks = gson.toJson(map);
    }

    private void getProhibitAccount(boolean b, String account) {
        if (prohibitAccounts.startsWith(",")) {
            prohibitAccounts = prohibitAccounts.substring(1, prohibitAccounts.length());
        }
        if (!prohibitAccounts.isEmpty() && !prohibitAccounts.endsWith(",")) {
            prohibitAccounts = prohibitAccounts + ",";
        }
        // Unlike the toggle overload, b sets the direction and each branch checks membership
        // first, so adding an existing account or removing an absent one changes nothing.
        if (b) {
            if (("," + prohibitAccounts).contains("," + account + ",")) {
                prohibitAccounts = ("," + prohibitAccounts).replace("," + account + ",", ",").substring(1);
            }
        } else {
            if (!("," + prohibitAccounts).contains("," + account + ",")) {
                prohibitAccounts = prohibitAccounts + account + ",";
            }
        }
        Map<String, String> map = new HashMap<>();
        if (prohibitAccounts == null || prohibitAccounts.isEmpty()) {
            map.put(teamId, "");
        } else {
            map.put(teamId, prohibitAccounts.substring(0, prohibitAccounts.length() - 1));
        }
        sendSetBlacks = gson.toJson(map);
    }

    private void configViewModel() {
        // The loading indicator is dismissed on the first result whether or not it succeeded; a
        // failed result leaves the grid unchanged.
        showLoading();
        model.requestTeamMembers(teamId);
        model.getUserInfoData().observe(this, value -> {
            dismissLoading();
            if (value.getSuccess()) {
                // Manager mode drops only the owner and preselects Managers; list mode drops owner
                // and managers and preselects accounts found in prohibitAccounts.
                if (title.equals(getString(R.string.team_set_manager_title))) {
                    addAdapter(filterUserGroup(value.getValue()));
                } else {
                    addAdapterProhibit(filterUser(value.getValue()));
                }
            }
        });
    }

    private void addAdapter(List<UserInfoWithTeam> data) {
        userInfoWithTeams = new ArrayList<>();
        for (UserInfoWithTeam userInfoWithTeam : data) {
            boolean isA = userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager;
            selectedUserInfo(isA, userInfoWithTeam);
        }
        adapter.addDataList(userInfoWithTeams, true);
    }

    private void addAdapterProhibit(List<UserInfoWithTeam> data) {
        userInfoWithTeams = new ArrayList<>();
        for (UserInfoWithTeam userInfoWithTeam : data) {
            getIsProhibit(userInfoWithTeam);
        }
        adapter.addDataList(userInfoWithTeams, true);
    }

    private void getIsProhibit(UserInfoWithTeam userInfoWithTeam) {
        // This matches whole entries of the comma list.
        boolean isA = ("," + prohibitAccounts + ",").contains("," + userInfoWithTeam.getUserInfo().getAccount() + ",");
        selectedUserInfo(isA, userInfoWithTeam);
    }

    private void selectedUserInfo(boolean isA, UserInfoWithTeam userInfoWithTeam) {
        userInfoWithTeams.add(new SelectedUserInfoWithTeam(userInfoWithTeam, isA));
    }

    @Override
    public void finish() {
        // The DataExtension goes back through IntentActivityKt.intentResultNo under
        // "KEY_DATA_EXTENSION" only when one was passed in; this runs for both back buttons and
        // for any other call to finish.
        if (dataExtension != null) {
            IntentActivityKt.intentResultNo(this, "KEY_DATA_EXTENSION", dataExtension);
        }
        super.finish();
    }

    public static void launch(Context context, Team team, String title, DataExtension dataExtension, ActivityResultLauncher<Intent> activityResultLauncher, String forbidden) {
        Intent intent = new Intent(context, TeamSetManagerActivity.class);
        // "TeamLeaderActivity"
        intent.putExtra(KEY_TEAM_INFO, team);
        // "TEAM_SET_MANAGER_TITLE"
        intent.putExtra(TEAM_SET_MANAGER_TITLE, title);
        // "DATA_EXTENSION"
        intent.putExtra(DATA_EXTENSION, dataExtension);
        // "PROHIBIT_ACCOUNTS"
        intent.putExtra(PROHIBIT_ACCOUNTS, forbidden);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
        // launcher is used in both cases so that the caller receives the result.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activityResultLauncher.launch(intent);
    }

    private List<UserInfoWithTeam> filterUser(List<UserInfoWithTeam> value) {
        // Removes from a copy while iterating the original, which avoids a
        // ConcurrentModificationException; for owner A, manager B and normal member C, only C
        // remains.
        List<UserInfoWithTeam> userInfoWithTeamList = new ArrayList<>(value);
        for (UserInfoWithTeam userInfoWithTeam : value) {
            if (userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Manager
                    || userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner)
                userInfoWithTeamList.remove(userInfoWithTeam);
        }
        return userInfoWithTeamList;
    }

    private List<UserInfoWithTeam> filterUserGroup(List<UserInfoWithTeam> value) {
        // Same copy-and-remove pattern, but only the Owner is dropped, so managers stay in the
        // grid and addAdapter marks them as preselected.
        List<UserInfoWithTeam> userInfoWithTeamList = new ArrayList<>(value);
        for (UserInfoWithTeam userInfoWithTeam : value) {
            if (userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner)
                userInfoWithTeamList.remove(userInfoWithTeam);
        }
        return userInfoWithTeamList;
    }
}
