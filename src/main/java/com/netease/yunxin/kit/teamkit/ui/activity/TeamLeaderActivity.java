/*
 * Lets the user choose one member as the new group owner and transfer ownership through the app's
 * server. onCreate reads the Team, an optional DataExtension and a comma-separated account list
 * from the intent, builds the member grid, and then loads members from TeamSettingViewModel with
 * owners filtered out. A tap stores a single account and nickname, and confirm sends them to
 * transfer_manager. On a code 200 reply with a DataExtension present, it passes that DataExtension
 * back under im_team_leader. If the DataExtension's sendRedPackage flag is also set, it first
 * rebuilds the account list and sends it through setProhibitMembers as a JSON map keyed by team
 * id.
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.send.SendTransferManager;

import com.example.baseui.retrofit.MyObserver;
import com.example.baseui.retrofit.NetworkHelper;
import com.example.baseui.util.StatusBarUtils;
import com.example.baseui.util.bean.DataExtension;
import com.example.baseui.util.util.LogUtils;
import com.example.baseui.util.util.RxHelper;
import com.example.baseui.util.util.ToastUtil;
import com.example.baseui.viewutil.RecyclerViewUtilKt;
import com.example.dypreferred.util.IntentActivityKt;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.model.ResultInfo;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.adapter.TeamMemberLeaderListAdapter;
import com.netease.yunxin.kit.teamkit.ui.bean.SelectedUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberLeaderMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberMyListActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamUtils;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转让群主
 */
public class TeamLeaderActivity extends BaseActivity {

  public static final String KEY_TEAM_INFO = "TeamLeaderActivity";
  public static final String KEY_TEAM_INFO_DATA = "TeamLeaderActivity_DATA";
  private TeamMemberMyListActivityBinding binding;
  private TeamMemberLeaderListAdapter adapter;
  private String teamId;
  private TeamTypeEnum teamTypeEnum;
  private final TeamSettingViewModel model = new TeamSettingViewModel();
  private boolean teamGroup = false;
  private List<String> accounts;
  /**
   * Account of the single member chosen as the new owner; it stays empty until a tap, and confirm
   * refuses to run while it is empty.
   */
  private String selectAccounts = "";
  /**
   * Created in initClick and read by getProhibitAccount; initClick runs in onCreate, so gson
   * exists before any transfer reply can arrive.
   */
  private Gson gson;
  private DataExtension dataExtension;
  /**
   * JSON map from team id to the comma-separated account list, built by getProhibitAccount just
   * before setProhibitMembers sends it.
   */
  private String sendSetBlacks;
  /**
   * Comma-separated account list passed in by launch; getProhibitAccount normalises and edits it
   * in place, so it must be non-null when a transfer with red-package blocking succeeds.
   */
  private String prohibitAccounts;
  String nickName = "";
  Team teamInfo;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = TeamMemberMyListActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    accounts = new ArrayList<>();
    changeStatusBarColor(R.color.color_white);
    teamInfo = (Team) getIntent().getSerializableExtra(KEY_TEAM_INFO);
    dataExtension = (DataExtension) getIntent().getSerializableExtra(KEY_TEAM_INFO_DATA);
    prohibitAccounts = getIntent().getStringExtra("PROHIBIT_ACCOUNTS_LEADER");

    initTitle(teamInfo);
    teamId = teamInfo.getId();
    teamTypeEnum = teamInfo.getType();
    teamGroup = TeamUtils.isTeamGroup(teamInfo);
    initUI();
    initClick();
    configViewModel();
  }

  /**
   * 点击操作
   */
  private void initClick() {
    gson = new Gson();
    binding.tvConfirm.setVisibility(View.VISIBLE);
    binding.tvConfirm.setOnClickListener(v -> {
      // Only one account is held at a time, so an empty string means nothing has been tapped yet.
      if (selectAccounts.isEmpty()) {
        Toast.makeText(this, "请选择群成员", Toast.LENGTH_SHORT).show();
        return;
      }
      transferTeam();
    });
  }

  /**
   * 转让群主
   */
  private void transferTeam() {
    // Sends the team id, the chosen account and its nickname together with the literal arguments
    // shown; the request runs on IO and the reply is handled on the main thread.
    NetworkHelper.getDefault().transfer_manager(new SendTransferManager(teamId, selectAccounts, nickName, "2", ""))
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(new MyObserver<JsonNull>(this, false) {
          @Override
          public void onSuccess(JsonNull data) {
            LogUtils.d("prohibitRedPackage" + data);
          }

          @Override
          public void onFailure(int code, String info) {
            // Code 200 counts as success here. The blocked list is updated and the DataExtension
            // returned only when one was passed in, and any other code shows the server's message.
            if (code == 200) {
              Toast.makeText(TeamLeaderActivity.this, "群主设置成功", Toast.LENGTH_SHORT).show();
              if (dataExtension != null) {
                selectedRedProhibit();
                IntentActivityKt.intentResult(TeamLeaderActivity.this, "im_team_leader", dataExtension);
              }
            } else ToastUtil.shortToast(info);
          }
        });
  }

  /**
   * 转让群主
   */
  private void transferTeamOld() {
    // Transfers ownership directly through the NIM TeamService with false as the third argument;
    // success follows the same path as transferTeam, and onFailed shows a failure toast.
    NIMClient.getService(TeamService.class)
        .transferTeam(teamId, selectAccounts, false)
        .setCallback(
            new RequestCallback<List<TeamMember>>() {

              @Override
              public void onSuccess(List<TeamMember> members) {
                Toast.makeText(TeamLeaderActivity.this, "群主设置成功", Toast.LENGTH_SHORT).show();
                if (dataExtension != null) {
                  selectedRedProhibit();
                  IntentActivityKt.intentResult(TeamLeaderActivity.this, "im_team_leader", dataExtension);
                }

              }

              @Override
              public void onFailed(int code) {
                Toast.makeText(TeamLeaderActivity.this, "群主设置失败", Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onException(Throwable exception) {

              }
            });


  }

  /**
   * 判断是屏蔽抢红包
   */
  private void selectedRedProhibit() {
    // The blocked list is rebuilt only when the DataExtension's sendRedPackage flag is set.
    if (dataExtension.getSendRedPackage()) {
      prohibitRedPackage(selectAccounts);
    }
  }

  /**
   * 抢红包屏蔽
   */
  private void prohibitRedPackage(String accounts) {
    // getProhibitAccount must run first, because it fills sendSetBlacks, which setProhibitMembers
    // then sends.
    getProhibitAccount(accounts);
    model.setProhibitMembers(this, sendSetBlacks);
  }

  /**
   * Normalises the list so every id is followed by a comma, then matches ids wrapped in commas so
   * that one id cannot match part of another. Example: ",a,b" becomes "a,b,". With new owner b and
   * current account me, ",a,b," drops ",b," to give "a,", and appending the current account gives
   * "a,me,".
   */
  private void getProhibitAccount(String id) {
    //格式清洗
    if (prohibitAccounts.startsWith(","))
      prohibitAccounts = prohibitAccounts.substring(1, prohibitAccounts.length());
    if (!prohibitAccounts.endsWith(","))
      prohibitAccounts = prohibitAccounts + ",";
    //移除新群主账号
    if (("," + prohibitAccounts).contains("," + id + ","))
      prohibitAccounts = ("," + prohibitAccounts).replace("," + id + ",", ",").substring(1);
    //加入当前账号
    if (!("," + prohibitAccounts).contains("," + IMKitClient.account() + ","))
      prohibitAccounts = prohibitAccounts + IMKitClient.account() + ",";
    // The trailing comma is cut before storing, so "a,me," is sent as {teamId: "a,me"}.
    Map blackList = new HashMap<>();
    if (prohibitAccounts != null && !prohibitAccounts.isEmpty()) {
      blackList.put(teamId, prohibitAccounts.substring(0, prohibitAccounts.length() - 1));
    } else {
      blackList.put(teamId, "");
    }
    sendSetBlacks = gson.toJson(blackList);
  }

  private void initTitle(Team teamInfo) {
    StatusBarUtils.initTitle(this, binding.tvTeamMemberTitle, binding.clTitle, "选择新群主");
    binding.ivTeamMemberBack.setOnClickListener(v -> finish());
    // The search icon opens TeamMemberListActivity for the same team.
    binding.ivSearch.setOnClickListener(v -> TeamMemberListActivity.launch(TeamLeaderActivity.this, teamInfo));
  }

  private void initUI() {
    RecyclerViewUtilKt.rvChangeDuration(binding.rvMemberList);
    binding.ivBack.setOnClickListener(v -> finish());
    binding.rvMemberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new TeamMemberLeaderListAdapter(this, teamTypeEnum, TeamMemberLeaderMyListItemBinding.class);
    adapter.setGroupIdentify(teamGroup);
    binding.rvMemberList.setAdapter(adapter);
    adapter.setItemOnClickListener(new TeamMemberLeaderListAdapter.ItemOnClickListener() {
      @Override
      public void onClick(View view, String account, String nick) {
        // Each tap replaces the previous choice, so only the last tapped account and nickname are
        // kept.
        selectAccounts = account;
        nickName = nick;
      }
    });
    // Replaces the linear manager set above, so members show in a five-column grid.
    GridLayoutManager manager = new GridLayoutManager(this, 5);
    binding.rvMemberList.setLayoutManager(manager);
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
            // Each edit is passed to the adapter's filter, and the clear icon then shows only
            // while the box holds text.
            if (adapter != null)
              adapter.filter(s);
            if (TextUtils.isEmpty(String.valueOf(s))) {
              binding.ivClear.setVisibility(View.GONE);
            } else {
              binding.ivClear.setVisibility(View.VISIBLE);
            }
          }
        });
  }

  private void configViewModel() {
    // Loading is dismissed on every emission, but only a successful result fills the list.
    showLoading();
    model.requestTeamMembers(teamId);
    model
        .getUserInfoData()
        .observe(
            this,
            new Observer<ResultInfo<List<UserInfoWithTeam>>>() {
              @Override
              public void onChanged(ResultInfo<List<UserInfoWithTeam>> selectedUserInfoWithTeams) {
                dismissLoading();
                if (selectedUserInfoWithTeams.getSuccess()) {
                  // Owners are removed before display so the current owner cannot be picked as the
                  // new one.
                  addAdapter(filterUserGroup(selectedUserInfoWithTeams.getValue()));
                }
              }
            });
  }

  private void addAdapter(List<UserInfoWithTeam> value) {
    // Each remaining member is wrapped with its selection off before the list goes to the adapter.
    List<SelectedUserInfoWithTeam> userInfoWithTeams = new ArrayList<>();
    for (UserInfoWithTeam userInfoWithTeam : value) {
      userInfoWithTeams.add(new SelectedUserInfoWithTeam(userInfoWithTeam, false));
    }
    adapter.addDataList(userInfoWithTeams, true);
  }

  /**
   * Starts the screen through the caller's ActivityResultLauncher, so the caller's registered
   * callback receives whatever result this screen sets. FLAG_ACTIVITY_NEW_TASK is added when the
   * context is not an Activity.
   */
  public static void launch(Context context, Team teamInfo, DataExtension dataExtension, ActivityResultLauncher<Intent> registerForActivityResult, String prohibitAccounts) {
    Intent starter = new Intent(context, TeamLeaderActivity.class);
    starter.putExtra(KEY_TEAM_INFO, teamInfo);
    starter.putExtra(KEY_TEAM_INFO_DATA, dataExtension);
    starter.putExtra("PROHIBIT_ACCOUNTS_LEADER", prohibitAccounts);
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    registerForActivityResult.launch(starter);
  }

  private List<UserInfoWithTeam> filterUserGroup(List<UserInfoWithTeam> value) {
    // Removes entries from a copy while iterating the original, which avoids a
    // ConcurrentModificationException; e.g. members [owner, m1, m2] give [m1, m2].
    List<UserInfoWithTeam> list = new ArrayList<>(value);
    for (UserInfoWithTeam userInfoWithTeam : value) {
      if (userInfoWithTeam.getTeamInfo().getType() == TeamMemberType.Owner) {
        list.remove(userInfoWithTeam);
      }
    }
    return list;
  }

}
