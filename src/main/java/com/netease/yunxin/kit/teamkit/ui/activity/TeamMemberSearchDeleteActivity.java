/*
 * Filters a team's members as the user types. When a team extra is present, the view model loads
 * its members, and the userInfoData observer copies them into a local cache and lists all of them.
 * Each text change rebuilds the rows from that cache using the typed text as the filter, with no
 * new request. launch puts the team into the intent under the key onCreate reads back.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.teamkit.model.UserInfoWithTeam;
import com.netease.yunxin.kit.teamkit.ui.viewmodel.TeamSettingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a team's members by name or account (from the member-removal page).
 */
public class TeamMemberSearchDeleteActivity extends BaseActivity {
  /**
   * Cache of the last member result; it is replaced whole on each result, and filtering only ever
   * reads it.
   */
  private final List<UserInfoWithTeam> members = new ArrayList<>();
  private LinearLayout list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Team team = (Team) getIntent().getSerializableExtra("im_delete_member");
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    EditText search = new EditText(this);
    search.setHint("搜索群成员");
    list = new LinearLayout(this);
    list.setOrientation(LinearLayout.VERTICAL);
    root.addView(search);
    root.addView(list);
    setContentView(root);
    TeamSettingViewModel model = new ViewModelProvider(this).get(TeamSettingViewModel.class);
    model.getUserInfoData().observe(this, result -> {
      // Clearing first keeps a repeated result from duplicating rows; a failed result leaves the
      // cache empty.
      members.clear();
      if (result.getSuccess()) {
        members.addAll(result.getValue());
      }
      // An empty filter matches every member, since contains("") is true for any string, so every
      // loaded member is listed.
      show("");
    });
    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void afterTextChanged(Editable s) {
        show(String.valueOf(s));
      }
    });
    // Without a team nothing is requested and the list stays empty.
    if (team != null) {
      model.requestTeamMembers(team.getId());
    }
  }

  private void show(String text) {
    list.removeAllViews();
    for (UserInfoWithTeam member : members) {
      // Matching is a case-sensitive substring test on the display name or the account, e.g.
      // typing "01" lists a member with account "abc01" even if the name lacks it.
      if (member.getName().contains(text) || member.getTeamInfo().getAccount().contains(text)) {
        TextView row = new TextView(this);
        row.setText(member.getName());
        list.addView(row);
      }
    }
  }

  public static void launch(Context context, Team teamInfo) {
    Intent starter = new Intent(context, TeamMemberSearchDeleteActivity.class);
    starter.putExtra("im_delete_member", teamInfo);
    // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or Android
    // refuses the start.
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }
}
