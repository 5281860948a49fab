// Local stand-in for the NetEase IM UI kit (no registry serves it): its contact selector: the friends with check boxes, less those in
// "selector_filter"; 确定 returns the checked accounts as "selected_friends".
package com.netease.yunxin.kit.contactkit.ui.selector;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.model.ContactFriendBean;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectorActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    List<String> filter = getIntent().getStringArrayListExtra("selector_filter");
    List<ContactFriendBean> friends = new ArrayList<>();
    for (FriendInfo f : ContactRepo.getFriendList()) {
      if (filter == null || !filter.contains(f.getAccount())) {
        friends.add(new ContactFriendBean(f));
      }
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(this);
    title.setText(getIntent().getStringExtra("title"));
    ContactListView list = new ContactListView(this, null);
    list.onFriendDataSourceChanged(friends);
    Button confirm = new Button(this);
    confirm.setText("确定");
    confirm.setOnClickListener(v -> {
      ArrayList<String> picked = new ArrayList<>();
      for (ContactFriendBean f : friends) {
        if (f.isSelected()) {
          picked.add(f.data.getAccount());
        }
      }
      if (picked.isEmpty()) {
        Toast.makeText(this, R.string.select_empty_tips, Toast.LENGTH_LONG).show();
        return;
      }
      setResult(RESULT_OK, new Intent().putStringArrayListExtra("selected_friends", picked));
      finish();
    });
    root.addView(title);
    root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    root.addView(confirm);
    setContentView(root);
  }
}
