// Local stand-in for the NetEase IM UI kit (no registry serves it): a team's info page: name, announcement, members and management.
// The owner and managers open the announcement (TeamUpdateAnnouncementActivity) and management (path_team_manager_page); 群二维码
// opens the app's code page (/mine/qr) with the team's "teamId:" code; the page closes once the current account is no longer in the team. instance (the shown page, or null) is the app's addition.
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baseui.util.bean.IntentQr;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

/**
 * Builds a team page in code from the LocalIm store, with the name, the announcement, and buttons
 * for members, QR code and management; only the owner or a manager also gets the announcement
 * button. The page closes if the team is unknown, and it closes on resume once the current account
 * has left; otherwise resuming refreshes the announcement. instance holds the page until it is
 * destroyed.
 */
public class TeamSettingActivity extends BaseActivity {
  public static TeamSettingActivity instance;
  private static final String PAGES = "com.netease.yunxin.kit.teamkit.ui.activity.";
  private String teamId;
  private TextView announcement;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    teamId = getIntent().getStringExtra("team_teamId");
    Team team = teamId == null ? null : LocalIm.teams.get(teamId);
    if (team == null) {
      finish();
      return;
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView name = new TextView(this);
    name.setText(team.getName());
    announcement = new TextView(this);
    Button members = new Button(this);
    members.setText("群成员");
    members.setOnClickListener(v -> startActivity(new Intent().setClassName(this, PAGES + "TeamMemberMyListActivity")
        .putExtra("team_info", LocalIm.teams.get(teamId)).putExtra("team_member", LocalIm.member(teamId, LocalIm.account))));
    Button manage = new Button(this);
    manage.setText("群管理");
    manage.setOnClickListener(v -> XKitRouter.withKey("path_team_manager_page").withContext(this).withParam("team_teamId", teamId).navigate());
    root.addView(name);
    root.addView(announcement);
    TeamMember me = LocalIm.member(teamId, LocalIm.account);
    if (me != null && (me.getType() == TeamMemberType.Owner || me.getType() == TeamMemberType.Manager)) {
      ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), r -> { });
      Button edit = new Button(this);
      edit.setText("群公告");
      edit.setOnClickListener(v -> TeamUpdateAnnouncementActivity.launch(this, true, team.getType(), teamId, team.getName(),
          team.getAnnouncement(), false, launcher));
      root.addView(edit);
    }
    Button qr = new Button(this);
    qr.setText("群二维码");
    qr.setOnClickListener(v -> ARouter.getInstance().build("/mine/qr").withSerializable("/mine/qr", new IntentQr(true, team.getName(),
        team.getIcon() == null ? "" : team.getIcon(), "teamId:" + teamId)).navigation(this));
    root.addView(members);
    root.addView(qr);
    root.addView(manage);
    setContentView(root);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Team team = LocalIm.teams.get(teamId);
    if (team == null || LocalIm.member(teamId, LocalIm.account) == null) {
      finish();
      return;
    }
    announcement.setText(team.getAnnouncement());
  }

  @Override
  protected void onDestroy() {
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }
}
