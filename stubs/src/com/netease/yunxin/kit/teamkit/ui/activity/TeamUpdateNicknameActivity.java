// Local stand-in for the NetEase IM UI kit (no registry serves it): edits the current account's nickname in a team.
package com.netease.yunxin.kit.teamkit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

/**
 * Saving writes the typed nickname onto the current account's LocalIm member record, with no
 * server call, and returns it as "team_nickname" even when no such member exists.
 */
public class TeamUpdateNicknameActivity extends BaseActivity {
  public static void launch(Context context, String teamId, String nickname, ActivityResultLauncher<Intent> launcher) {
    launcher.launch(new Intent(context, TeamUpdateNicknameActivity.class)
        .putExtra("team_teamId", teamId).putExtra("team_nickname", nickname));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String teamId = getIntent().getStringExtra("team_teamId");
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    EditText nick = new EditText(this);
    nick.setText(getIntent().getStringExtra("team_nickname"));
    Button save = new Button(this);
    save.setText("保存");
    save.setOnClickListener(v -> {
      TeamMember me = LocalIm.member(teamId, LocalIm.account);
      if (me != null) {
        me.teamNick = nick.getText().toString();
      }
      setResult(RESULT_OK, new Intent().putExtra("team_nickname", nick.getText().toString()));
      finish();
    });
    root.addView(nick);
    root.addView(save);
    setContentView(root);
  }
}
