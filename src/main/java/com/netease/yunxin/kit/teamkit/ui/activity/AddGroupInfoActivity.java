/*
 * Shows a team the user has not joined and lets them ask to join it. The team comes in as a
 * serializable extra, and without one the screen closes at once. Otherwise a name label and an
 * apply button are built in code. The button calls the IM TeamService's applyJoinTeam: success
 * shows a toast and closes the screen, while failure or an exception shows a toast and keeps it
 * open for another try.
 */
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

/**
 * A team the user is not in (from a scanned code, "path_add_group_info"): its name and a button
 * that applies to join.
 */
public class AddGroupInfoActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Team team = (Team) getIntent().getSerializableExtra("path_add_group_info");
    if (team == null) {
      // Returning after finish stops the layout code below from dereferencing a null team.
      finish();
      return;
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView name = new TextView(this);
    name.setText(team.getName());
    Button apply = new Button(this);
    apply.setText("申请入群");
    // The empty string is the application's postscript, so the request carries no message to the
    // owner.
    apply.setOnClickListener(v -> NIMClient.getService(TeamService.class).applyJoinTeam(team.getId(), "")
        .setCallback(new RequestCallback<Team>() {
          @Override
          public void onSuccess(Team param) {
            Toast.makeText(AddGroupInfoActivity.this, "已申请，等待群主审核", Toast.LENGTH_SHORT).show();
            finish();
          }

          @Override
          public void onFailed(int code) {
            Toast.makeText(AddGroupInfoActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onException(Throwable exception) {
            // Exceptions go through onFailed so they show the same toast; onFailed never reads the
            // code 0 passed here.
            onFailed(0);
          }
        }));
    root.addView(name);
    root.addView(apply);
    setContentView(root);
  }
}
