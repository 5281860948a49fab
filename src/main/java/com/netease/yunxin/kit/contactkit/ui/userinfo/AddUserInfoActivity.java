package com.netease.yunxin.kit.contactkit.ui.userinfo;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.view.AddContactInfoView;
import com.netease.yunxin.kit.corekit.im.model.FriendVerifyType;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

/**
 * A user's page from a search or a scanned code ("/mine/path_add_user_info_page"): chat with a
 * friend, or send a friend request with a message.
 */
public class AddUserInfoActivity extends BaseActivity {
  private UserInfoViewModel viewModel;
  private String accId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AddContactInfoView view = new AddContactInfoView(this);
    setContentView(view);
    accId = getIntent().getStringExtra("contact_accountId");
    viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    viewModel.getFetchResult().observe(this, result -> {
      if (result.getLoadStatus() == LoadStatus.Success) {
        view.setData(result.getData());
      }
    });
    view.setUserCallback(new AddContactInfoView.IUserCallback() {
      @Override
      public void openMessageNotify(boolean open) {}

      @Override
      public void addBlackList(boolean add) {}

      @Override
      public void addFriend(String message) {
        viewModel.addOneFriend(accId, FriendVerifyType.VerifyRequest, message, new FetchCallback<Void>() {
          @Override
          public void onSuccess(@Nullable Void param) {
            Toast.makeText(AddUserInfoActivity.this, "好友申请已发送", Toast.LENGTH_SHORT).show();
            finish();
          }

          @Override
          public void onFailed(int code) {
            Toast.makeText(AddUserInfoActivity.this, "好友申请发送失败", Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onException(@Nullable Throwable exception) {
            onFailed(0);
          }
        }, null);
      }

      @Override
      public void goChat() {
        XKitRouter.withKey("imkit://chat/p2pChat.page")
            .withParam("chat_account_id", accId)
            .withContext(AddUserInfoActivity.this)
            .navigate();
        finish();
      }
    });
    viewModel.fetchData(accId);
  }
}
