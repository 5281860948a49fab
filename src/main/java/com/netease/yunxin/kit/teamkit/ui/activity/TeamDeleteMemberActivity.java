/*
 * Lets the user pick several members of a team and remove them through the app's server. onCreate
 * reads the Team from the launching intent and builds the five-column member grid with a search
 * box. It then asks TeamSettingViewModel for the members and fills the adapter once a successful
 * result arrives. Each tap in the adapter replaces the selected account list, and the confirm
 * button posts that list as a JSON array to kick_group. Every way of leaving goes through finish,
 * which calls IntentActivityKt.intentResultNo with im_team_set.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import bean.send.SendKickGroup;

import com.example.baseui.retrofit.MyObserver;
import com.example.baseui.retrofit.NetworkHelper;
import com.example.baseui.util.StatusBarUtils;
import com.example.baseui.util.util.RxHelper;
import com.example.dypreferred.util.IntentActivityKt;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.R;
import com.netease.yunxin.kit.teamkit.ui.adapter.TeamDeleteMemberAdapter;
import com.netease.yunxin.kit.teamkit.ui.bean.SelectedUserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberDeleteMyListItemBinding;
import com.netease.yunxin.kit.teamkit.ui.databinding.TeamMemberMyListActivityBinding;
import com.netease.yunxin.kit.teamkit.ui.utils.TeamUtils;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除群成员
 */
public class TeamDeleteMemberActivity extends BaseActivity {

  public static final String KEY_TEAM_INFO = "TeamLeaderActivity";
  private TeamMemberMyListActivityBinding binding;
  private TeamDeleteMemberAdapter adapter;
  private String teamId;
  private TeamTypeEnum teamTypeEnum;
  private final TeamSettingViewModel model = new TeamSettingViewModel();
  private boolean teamGroup = false;
  /**
   * Account ids currently selected in the adapter; each tap replaces the whole list, and
   * removeMembers posts it as a JSON array.
   */
  private List<String> accounts;
  /**
   * Wrapped member entries: addAdapter replaces the list with the loaded members, and each tap
   * overwrites its contents with the adapter's selected entries.
   */
  private List<SelectedUserInfoWithTeam> userInfoWithTeams = new ArrayList<>();
  Gson gson = new Gson();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = TeamMemberMyListActivityBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    accounts = new ArrayList<>();
    changeStatusBarColor(R.color.color_white);
    // The team comes as a Serializable extra under the key that launch writes; it must be present,
    // because its id and type are read right away.
    Team teamInfo = (Team) getIntent().getSerializableExtra("im_delete_member");
    initTitle(teamInfo);
    teamId = teamInfo.getId();
    teamTypeEnum = teamInfo.getType();
    teamGroup = TeamUtils.isTeamGroup(teamInfo);
    // initUI runs before configViewModel so the adapter exists by the time member data is
    // delivered.
    initUI();
    configViewModel();
    initClick();
  }

  /**
   * 点击操作
   */
  private void initClick() {
    binding.tvConfirm.setText("确认删除");
    binding.tvConfirm.setBackground(getDrawable(com.example.baseui.R.drawable.shape_red_10));
    binding.tvConfirm.setVisibility(View.VISIBLE);
    binding.tvConfirm.setOnClickListener(v -> {
      // Blocks an empty selection; accounts starts as an empty list and only adapter taps refill
      // it.
      if (accounts == null || accounts.isEmpty())
        Toast.makeText(TeamDeleteMemberActivity.this, "请选择群成员", Toast.LENGTH_SHORT).show();
      else
        removeMembers();
    });
  }

  /**
   * 删除群成员
   */
  private void removeMembers() {
    // Serializes accounts with Gson, e.g. ["a1","a2"], and posts it with the team id; the request
    // runs on IO and the reply is handled on the main thread.
    NetworkHelper.getDefault().kick_group(new SendKickGroup(teamId, gson.toJson(accounts)))
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(new MyObserver<JsonNull>(this, false) {
          @Override
          public void onFailure(int code, String info) {
            // The reply is handled here: code 200 shows the success toast and passes im_team_set
            // to intentResult, and any other code shows the server's message.
            if (code == 200) {
              Toast.makeText(TeamDeleteMemberActivity.this, "删除群成员成功", Toast.LENGTH_SHORT).show();
              IntentActivityKt.intentResult(TeamDeleteMemberActivity.this, "im_team_set", "im_team_set");
            } else Toast.makeText(TeamDeleteMemberActivity.this, info, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onSuccess(JsonNull data) {

          }
        });
  }

  /**
   * 删除群成员
   */
  private void removeMembersOld() {
    // Removes the accounts directly through the NIM TeamService; on success it shows the same
    // toast and result as removeMembers, while the failure callbacks do nothing.
    NIMClient.getService(TeamService.class)
        .removeMembers(teamId, accounts)
        .setCallback(
            new RequestCallback<Void>() {
              @Override
              public void onSuccess(Void param) {
                Toast.makeText(TeamDeleteMemberActivity.this, "删除群成员成功", Toast.LENGTH_SHORT).show();
                IntentActivityKt.intentResult(TeamDeleteMemberActivity.this, "im_team_set", "im_team_set");
              }

              @Override
              public void onFailed(int code) {

              }

              @Override
              public void onException(Throwable exception) {

              }
            }
        );
  }


  private void initTitle(Team teamInfo) {
    StatusBarUtils.initTitle(this, binding.tvTeamMemberTitle, binding.clTitle, "删除群成员");
    binding.ivTeamMemberBack.setOnClickListener(v -> finish());
    binding.ivSearch.setVisibility(View.GONE);
    // The search icon is hidden just above, so this listener only opens the search screen if the
    // icon is shown again.
    binding.ivSearch.setOnClickListener(v -> TeamMemberSearchDeleteActivity.launch(TeamDeleteMemberActivity.this, teamInfo));
  }

  private void initUI() {
    binding.ivBack.setOnClickListener(v -> finish());
    binding.rvMemberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new TeamDeleteMemberAdapter(this, teamTypeEnum, TeamMemberDeleteMyListItemBinding.class);
    adapter.setGroupIdentify(teamGroup);
    binding.rvMemberList.setAdapter(adapter);
    adapter.setItemOnClickListener(new TeamDeleteMemberAdapter.ItemOnClickListener() {
      @Override
      public void onClick(View view, int position, List<String> accountList, List<SelectedUserInfoWithTeam> selectedList) {
        // The adapter hands over its complete selection on every tap, so both fields mirror that
        // selection rather than adding to it.
        accounts = accountList;
        userInfoWithTeams.clear();
        userInfoWithTeams.addAll(selectedList);
      }
    });
    // Replaces the linear manager set above, so members show in a five-column grid.
    GridLayoutManager manager = new GridLayoutManager(this, 5);
    binding.rvMemberList.setLayoutManager(manager);
    binding.ivClear.setVisibility(View.VISIBLE);
    binding.etSearch.setVisibility(View.VISIBLE);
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
    // Loading is dismissed on every emission, but only a successful result fills the list; a
    // failed load leaves it empty.
    showLoading();
    model.requestTeamMembers(teamId);
    model
        .getUserInfoData()
        .observe(
            this,
            selectedUserInfoWithTeams -> {
              dismissLoading();
              if (selectedUserInfoWithTeams.getSuccess()) {
                addAdapter(selectedUserInfoWithTeams.getValue());
              }
            });
  }

  private void addAdapter(List<UserInfoWithTeam> value) {
    // Each loaded member is wrapped with its selection off before the list goes to the adapter.
    userInfoWithTeams = new ArrayList<>();
    for (UserInfoWithTeam userInfoWithTeam : value) {
      userInfoWithTeams.add(new SelectedUserInfoWithTeam(userInfoWithTeam, false));
    }
    adapter.addDataList(userInfoWithTeams, true);
  }

  public static void launch(Context context, Team teamInfo) {
    Intent starter = new Intent(context, TeamDeleteMemberActivity.class);
    // onCreate reads the team from this key
    starter.putExtra("im_delete_member", teamInfo);
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  @Override
  public void finish() {
    // Every exit, both back buttons included, runs intentResultNo with im_team_set before the
    // activity closes.
    IntentActivityKt.intentResultNo(this, "im_team_set", "im_team_set");
    super.finish();
  }
}
