// Local stand-in for the NetEase IM UI kit (no registry serves it): edits a friend's alias and returns it as the "comment" result.
package com.netease.yunxin.kit.contactkit.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;

public class CommentActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    EditText comment = new EditText(this);
    comment.setText(getIntent().getStringExtra("comment"));
    Button save = new Button(this);
    save.setText("保存");
    save.setOnClickListener(v -> {
      setResult(RESULT_OK, new Intent().putExtra("comment", comment.getText().toString()));
      finish();
    });
    root.addView(comment);
    root.addView(save);
    setContentView(root);
  }
}
