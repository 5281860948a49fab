// Local stand-in for the NetEase IM UI kit (no registry serves it): a plain list of a team's members. Opened with "team_pick", a tap
// on a member other than the current account returns it as "team_member".
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

public class TeamMemberListActivity extends BaseActivity {
  public static void launch(Context context, Team team) {
    context.startActivity(new Intent(context, TeamMemberListActivity.class).putExtra("team_info", team));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Team team = (Team) getIntent().getSerializableExtra("team_info");
    boolean pick = getIntent().getBooleanExtra("team_pick", false);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    if (team != null) {
      for (TeamMember m : LocalIm.members(team.getId()).values()) {
        TextView row = new TextView(this);
        row.setText(LocalIm.user(m.getAccount()).getName());
        if (pick && !m.getAccount().equals(LocalIm.account)) {
          row.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("team_member", m.getAccount()));
            finish();
          });
        }
        root.addView(row);
      }
    }
    setContentView(root);
  }
}
