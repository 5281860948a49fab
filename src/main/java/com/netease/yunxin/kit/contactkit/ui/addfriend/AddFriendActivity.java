/*
 * Looks up another user by account and opens either a chat with them or a page for adding them.
 * Pressing the keyboard search action calls viewModel.fetchUser, and the view model's FetchResult
 * LiveData feeds loadData. loadData ignores Loading, shows a toast on Error or when no user comes
 * back, and otherwise passes the account to toFriend. toFriend rejects the user's own account,
 * then routes existing friends to the p2p chat page and everyone else to the add-user-info page.
 * The scan entry checks camera permission before routing to the scanner.
 */
package com.netease.yunxin.kit.contactkit.ui.addfriend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.example.baseui.util.StatusBarUtils;
import com.example.dypreferred.util.IntentActivityKt;
import com.netease.nim.highavailable.LogUtils;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.repo.ContactRepo;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.AddFriendActivityBinding;
import com.netease.yunxin.kit.corekit.im.IMKitClient;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

public class AddFriendActivity extends BaseActivity {

  private AddFriendActivityBinding viewBinding;
  private AddFriendViewModel viewModel;

  /**
   * Registered as a field initializer because registerForActivityResult has to be called before
   * the activity starts; on denial it shows a toast, and on grant it opens the scan route.
   */
  private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
          new ActivityResultContracts.RequestPermission(),
          isGranted -> {
            if (isGranted) {
              IntentActivityKt.intentActivity("/mine/scan");
            } else {
              Toast.makeText(this, "您已拒绝此权限，请手动开启", Toast.LENGTH_SHORT).show();
            }
          });
  private ActivityResultLauncher<Intent> intentActivityResultLauncher;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = AddFriendActivityBinding.inflate(getLayoutInflater());
    // The view model is scoped to this activity, so it survives configuration changes.
    viewModel = new ViewModelProvider(this).get(AddFriendViewModel.class);
    setContentView(viewBinding.getRoot());
    StatusBarUtils.setStatusBarTranslucent(this, viewBinding.layoutAddFriendTitle);
    initClick();
    viewBinding.tvAccount.setText("我的账号:" +  IMKitClient.account());
    viewBinding.etAddFriendAccount.setOnEditorActionListener(actionListener);
    // Observing with this activity as lifecycle owner delivers results only while the screen is
    // started and drops the observer when it is destroyed.
    viewModel.getFetchResult().observe(this, this::loadData);
    viewBinding.ivAddFriendBack.setOnClickListener(v -> finish());
    viewBinding.ivFriendClear.setOnClickListener(v->{
      // Clearing the text fires afterTextChanged with empty text, which hides the clear icon
      // again.
      viewBinding.etAddFriendAccount.setText(null);
    });

    viewBinding.etAddFriendAccount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The clear icon is visible only while the field has text.
        if (TextUtils.isEmpty(editable.toString())){
          viewBinding.ivFriendClear.setVisibility(View.GONE);
          showEmptyView(false);
        }else {
          viewBinding.ivFriendClear.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  private void initClick() {
    // The QR and scan entries are shown and the phone entry is hidden.
    viewBinding.clQr.setVisibility(View.VISIBLE);
    viewBinding.clPhone.setVisibility(View.GONE);
    viewBinding.clScan.setVisibility(View.VISIBLE);

    viewBinding.clQr.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        IntentActivityKt.intentActivity("/mine/qr");
      }
    });

    viewBinding.clPhone.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });

    viewBinding.clScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Three cases: if the permission is granted, the scanner opens directly; if the system
        // says a rationale should be shown, only a toast asks the user to enable it by hand;
        // otherwise the launcher asks, and its callback handles the answer.
        if (ContextCompat.checkSelfPermission(
                AddFriendActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
          IntentActivityKt.intentActivity("/mine/scan");
        }else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
          Toast.makeText(AddFriendActivity.this, "请手动开启相机权限", Toast.LENGTH_SHORT).show();
        }else {
          requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
      }
    });

  }

  private final TextView.OnEditorActionListener actionListener =
      (v, actionId, event) -> {
        ALog.d("ChatKit-UI", "TAG", "fetchUser:" + actionId);
        // Only the IME search action triggers a lookup, and empty input is ignored; returning
        // false leaves the default editor-action handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          String account = v.getEditableText().toString();
          if (!TextUtils.isEmpty(account)) {
              viewModel.fetchUser(account);
          }
        }
        return false;
      };

  private void loadData(FetchResult<UserInfo> result) {
    // Loading is skipped so the interim emission shows nothing; Success with null data means the
    // account was not found.
    if (result.getLoadStatus() != LoadStatus.Loading) {
      if (result.getLoadStatus() == LoadStatus.Success) {
        if (result.getData() != null) {
          showEmptyView(false);
          LogUtils.d("loadData", result.getData().getAccount() + "");
          toFriend(result.getData().getAccount());
        } else {
          showEmptyView(true);
        }
      } else if (result.getLoadStatus() == LoadStatus.Error) {
        Toast.makeText(this, getResources().getString(R.string.add_friend_search_error), Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void toFriend(String account) {
    // TextUtils.equals treats two nulls as equal and a single null as unequal.
    if (TextUtils.equals(IMKitClient.account(), account)) {
      Toast.makeText(this, "禁止添加本人为好友", Toast.LENGTH_SHORT).show();
      return;
    }
    // The two routes use different parameter keys for the account: chat_account_id for chat and
    // contact_accountId for the add page.
    if (ContactRepo.isFriend(account)) {
      XKitRouter.withKey("imkit://chat/p2pChat.page")
        .withParam("chat_account_id", account)
        .withContext(AddFriendActivity.this)
        .navigate();
    } else {
      XKitRouter.withKey("/mine/path_add_user_info_page")
        .withContext(AddFriendActivity.this)
        .withParam("contact_accountId", account)
        .navigate();
    }
  }

  /**
   * Only true shows the not-found toast; false does nothing.
   */
  private void showEmptyView(boolean isShow) {
    if (isShow) {
      Toast.makeText(this, "暂无此账号", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A null user is ignored; the own account opens the user's own info page, and any other account
   * opens the add-user-info page with that account.
   */
  private void startProfileActivity(UserInfo contactBean) {
    if (contactBean == null) {
      return;
    }
    if (TextUtils.equals(contactBean.getAccount(), IMKitClient.account())) {
      XKitRouter.withKey("imkit://mine/userInfo.page")
        .withContext(this)
        .navigate();
    } else {
      XKitRouter.withKey("/mine/path_add_user_info_page")
        .withContext(this)
        .withParam("contact_accountId", contactBean.getAccount())
        .navigate();
    }
  }

}
