// Local stand-in for the NetEase IM UI kit (no registry serves it): a team's info page: name, announcement, members and management. instance
// (the shown page, or null) is the app's addition.
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

public class TeamSettingActivity extends BaseActivity {
  public static TeamSettingActivity instance;
  private static final String PAGES = "com.netease.yunxin.kit.teamkit.ui.activity.";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    String teamId = getIntent().getStringExtra("team_teamId");
    Team team = teamId == null ? null : LocalIm.teams.get(teamId);
    if (team == null) {
      finish();
      return;
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView name = new TextView(this);
    name.setText(team.getName());
    TextView announcement = new TextView(this);
    announcement.setText(team.getAnnouncement());
    Button members = new Button(this);
    members.setText("群成员");
    members.setOnClickListener(v -> startActivity(new Intent().setClassName(this, PAGES + "TeamMemberMyListActivity")
        .putExtra("team_info", LocalIm.teams.get(teamId)).putExtra("team_member", LocalIm.member(teamId, LocalIm.account))));
    Button manage = new Button(this);
    manage.setText("群管理");
    manage.setOnClickListener(v -> startActivity(new Intent().setClassName(this, PAGES + "TeamManagerActivity").putExtra("team_teamId", teamId)));
    root.addView(name);
    root.addView(announcement);
    root.addView(members);
    root.addView(manage);
    setContentView(root);
  }

  @Override
  protected void onDestroy() {
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }
}
