/*
 * Screen for acting on one pending friend request, team join application or team invitation: it
 * shows the requester's profile and lets the user accept, reject, chat, set an alias, block or
 * delete. onCreate builds the layout and wires the view callbacks. It then reads the request bean,
 * message text and account from the intent and starts observing UserInfoViewModel before fetching
 * that account. Accept and reject go through VerifyViewModel; on success the activity returns
 * RESULT_OK with an "accept", "reject" or "acceptGroup" extra and finishes, and on failure it
 * stays open and shows a toast.
 */
package com.netease.yunxin.kit.contactkit.ui.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.example.baseui.util.StatusBarUtils;
import com.example.baseui.util.bean.DataExtension;
import com.google.gson.Gson;
import com.netease.nim.highavailable.LogUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.dialog.BottomConfirmDialog;
import com.netease.yunxin.kit.common.ui.dialog.ConfirmListener;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.UserInfoAcceptActivityLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.model.ContactUserInfoBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean;
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyViewModel;
import com.netease.yunxin.kit.contactkit.ui.view.AcceptContactInfoView;
import com.netease.yunxin.kit.corekit.im.model.FriendVerifyType;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoType;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

import java.util.ArrayList;
import java.util.List;

public class AcceptUserInfoActivity extends BaseActivity {

  private UserInfoAcceptActivityLayoutBinding binding;
  private UserInfoViewModel viewModel;
  private String accId;
  /**
   * Profile of the shown account; null until the first successful fetch result arrives, so the
   * callbacks that read it check it first.
   */
  private ContactUserInfoBean userInfoData;
  /**
   * Request message text from the "im_message" extra; it is re-applied to the view after every
   * setData call.
   */
  private String content;
  /**
   * The system message being handled, from the "im_message_object" extra; it decides the title,
   * the accept and reject targets and which failure text is shown.
   */
  private ContactVerifyInfoBean bean;
  /**
   * System message ids from the "im_message_id" extra; each is marked Passed after a team request
   * is accepted.
   */
  private List<Long> id;
  /**
   * Launcher for CommentActivity; the alias it returns is applied in the callback set up by
   * registerResult.
   */
  private ActivityResultLauncher<Intent> commentLauncher;
  private VerifyViewModel verifyViewModel;
  /**
   * initView installs listeners that read fields filled later by initData, which is fine because
   * they only run on user action. registerResult runs here in onCreate, before the activity
   * starts, and must have run before the comment listener is used.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = UserInfoAcceptActivityLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initTitle();
    initView();
    initData();
    registerResult();

  }

  private void initTitle() {
    StatusBarUtils.setStatusBarTranslucent(this, binding.clTitle);
    binding.ivBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
  }

  private void registerResult() {
    commentLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
              @Override
              public void onActivityResult(ActivityResult result) {
                // Only a confirmed result carrying data updates the alias; a cancelled edit leaves
                // everything unchanged.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                  String comment = result.getData().getStringExtra("comment");
                  LogUtils.d("initONActivity",comment);
                  // The alias is set on the local copy and the view is redrawn before the server
                  // update, so the new name shows at once.
                  userInfoData.friendInfo.setAlias(comment);
                  binding.contactUser.setData(userInfoData, bean);
                  binding.contactUser.setEditData(content);
                  // Saves the alias for the account through the view model.
                  viewModel.updateAlias(userInfoData.data.getAccount(), comment);
                }
              }
            });
  }
  private void initView() {
    binding.contactUser.setUserCallback(
        new AcceptContactInfoView.IUserCallback() {
          @Override
          public void goChat() {
            // Chat opens only once profile data has loaded, because the route needs the account
            // id.
            if (userInfoData != null && userInfoData.data != null) {
              XKitRouter.withKey("imkit://chat/p2pChat.page")
                  .withParam("chat_account_id", userInfoData.data.getAccount())
                  .withContext(AcceptUserInfoActivity.this)
                  .navigate();
            }
          }
          @Override
          public void addFriend(String msg) {
            // Friend accept flow: agree on the request, mark the stored message Passed, turn on
            // message notifications for the requester, send a fixed greeting text, then return
            // "accept" to the caller.
            if(bean==null){
              return;
            }
            verifyViewModel.agree(bean, new FetchCallback<Void>() {
              @Override
              public void onSuccess(@Nullable Void param) {
                LogUtils.d("onSuccessTAG","onSuccess"+bean.data.getFromAccount());
                verifyViewModel.setVerifyStatus(bean.data.getId(), SystemMessageInfoStatus.Passed);
                // The notify setting's outcome is ignored, so it neither blocks nor undoes the
                // accept.
                NIMClient.getService(FriendService.class).setMessageNotify(bean.data.getFromAccount(), true).setCallback(new RequestCallback<Void>() {
                  @Override
                  public void onSuccess(Void param) {

                  }

                  @Override
                  public void onFailed(int code) {

                  }

                  @Override
                  public void onException(Throwable exception) {

                  }
                });
                SessionTypeEnum sessionType = SessionTypeEnum.P2P;
                // The fixed greeting is sent as a peer-to-peer text to the requester; like the
                // notify call, its outcome is ignored.
                IMMessage msg = MessageBuilder.createTextMessage(bean.data.getFromAccount(), sessionType,
                        "我已通过了你的好友请求，现在我们可以一起聊天了");
                NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
                  @Override
                  public void onSuccess(Void param) {

                  }

                  @Override
                  public void onFailed(int code) {

                  }

                  @Override
                  public void onException(Throwable exception) {

                  }
                });
                // The caller tells outcomes apart by the value of the "accept" extra: "accept"
                // here, "reject" in rejectFriend.
                Intent intent = new Intent();
                intent.putExtra("accept", "accept");
                setResult(RESULT_OK, intent);
                finish();
              }

              @Override
              public void onFailed(int code) {
                LogUtils.d("onSuccessTAG","onFailed");
                // The true flag chooses the "agree failed" text; the activity stays open so the
                // user can retry.
                toastResult(true, bean.data.getInfoType());
              }

              @Override
              public void onException(@Nullable Throwable exception) {
                LogUtils.d("onSuccessTAG","onFailed");

                toastResult(true, bean.data.getInfoType());
              }

            });
          }

          @Override
          public void rejectFriend(String msg) {
            // Reject flow: on success both the stored message status and the in-memory bean are
            // set to Declined before "reject" is returned.
            verifyViewModel.disagree(bean, new FetchCallback<Void>() {
              @Override
              public void onSuccess(@Nullable Void param) {
                verifyViewModel.setVerifyStatus(bean.data.getId(), SystemMessageInfoStatus.Declined);
                bean.data.setInfoStatus(SystemMessageInfoStatus.Declined);
                Intent intent = new Intent();
                intent.putExtra("accept", "reject");
                setResult(RESULT_OK, intent);
                finish();
              }

              @Override
              public void onFailed(int code) {
                // The false flag chooses the "disagree failed" text for the request type.
                toastResult(false, bean.data.getInfoType());
              }

              @Override
              public void onException(@Nullable Throwable exception) {
                toastResult(false, bean.data.getInfoType());
              }
            });
          }

          @Override
          public void addGroup(String msg) {
            if(bean==null){
              return;
            }
            DataExtension extension = new Gson().fromJson(bean.data.getTargetTeam().getExtension(), DataExtension.class);
            if(extension!=null){
              extension.getSendRedPackage();
            }
            // Team accept agrees on the bean itself, but on success it marks every id from the
            // intent list as Passed, so one accept settles all the listed messages.
            verifyViewModel.agree(bean, new FetchCallback<Void>() {
              @Override
              public void onSuccess(@Nullable Void param) {
                LogUtils.d("onSuccessTAG","onSuccess");
                for(int i=0;i<id.size();i++){
                  verifyViewModel.setVerifyStatus(id.get(i), SystemMessageInfoStatus.Passed);
                }
                Intent intent = new Intent();
                // Team accepts report under a separate "acceptGroup" key rather than "accept".
                intent.putExtra("acceptGroup", "acceptGroup");
                setResult(RESULT_OK, intent);
                finish();
              }

              @Override
              public void onFailed(int code) {
                LogUtils.d("onSuccessTAG","onFailed");
                toastResult(true, bean.data.getInfoType());
              }

              @Override
              public void onException(@Nullable Throwable exception) {
                LogUtils.d("onSuccessTAG","onFailed");
                toastResult(true, bean.data.getInfoType());
              }
            });
          }

          @Override
          public void openMessageNotify(boolean open) {
          }

          @Override
          public void addBlackList(boolean add) {
            // One callback covers both directions: true adds the account to the blacklist, false
            // removes it.
            if (userInfoData != null && userInfoData.data != null) {
              if (add) {
                viewModel.addBlack(userInfoData.data.getAccount());
              } else {
                viewModel.removeBlack(userInfoData.data.getAccount());
              }
            }
          }
        });

    // Opens CommentActivity with the current alias; the edited value comes back through
    // commentLauncher.
    binding.contactUser.setCommentClickListener(
        view -> {
          if (userInfoData != null && userInfoData.data != null) {
            Intent intent=new Intent();
            intent.setClass(this,CommentActivity.class);
            intent.putExtra("comment", userInfoData.friendInfo.getAlias());
            commentLauncher.launch(intent);
          }
        });
    binding.contactUser.setDeleteClickListener(
        view -> {
          if (userInfoData != null && userInfoData.data != null) {
            showDeleteConfirmDialog();
          }
        });
  }

  /**
   * The title is the delete-contact string formatted with the user's name. Confirming asks the
   * view model to delete the friend and finishes at once, without waiting for the result.
   */
  private void showDeleteConfirmDialog() {
    new BottomConfirmDialog()
        .setTitleStr(
            String.format(getString(R.string.delete_contact_account), userInfoData.data.getName()))
        .setPositiveStr(getString(R.string.delete_friend))
        .setNegativeStr(getString(R.string.cancel))
        .setConfirmListener(
            new ConfirmListener() {
              @Override
              public void onPositive() {
                viewModel.deleteFriend(userInfoData.data.getAccount());
                finish();
              }

              @Override
              public void onNegative() {}
            })
        .show(getSupportFragmentManager());
  }

    private void initData() {
    // Both view models are scoped to this activity, so they are kept across configuration changes.
    viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
      verifyViewModel=new ViewModelProvider(this).get(VerifyViewModel.class);
      id=new ArrayList<>();
    accId = getIntent().getStringExtra("contact_accountId");
      content=getIntent().getStringExtra("im_message");
      // This replaces the empty list created just above with the list passed in the intent.
      id=(List<Long>) getIntent().getSerializableExtra("im_message_id");
      bean=(ContactVerifyInfoBean) getIntent().getSerializableExtra("im_message_object");
    // The title follows the request type: add friend, or team management for ApplyJoinTeam and
    // TeamInvite. Any other type keeps the layout's own title.
    if(bean.data.getInfoType()==SystemMessageInfoType.AddFriend){
      binding.tvTitle.setText("添加好友");
    }else if(bean.data.getInfoType()==SystemMessageInfoType.ApplyJoinTeam||bean.data.getInfoType()==SystemMessageInfoType.TeamInvite){
      binding.tvTitle.setText("新入群管理");
    }

    // An account id is needed to load the profile; without one the screen closes.
    if (TextUtils.isEmpty(accId)) {
      finish();
    }
    // Both observers are attached before fetchData so the first result reaches the view.
    viewModel
        .getFetchResult()
        .observe(
            this,
            result -> {
              // Only a Success result replaces userInfoData; other load states leave the previous
              // data on screen.
              if (result.getLoadStatus() == LoadStatus.Success) {
                userInfoData = result.getData();
                binding.contactUser.setData(userInfoData, bean);
                binding.contactUser.setEditData(content);
              }
            });
    viewModel
        .getUserInfoLiveData()
        .observe(
            this,
            result -> {
              // User info updates may hold many accounts. Only the entry whose account equals
              // accId replaces the profile data, and the view is redrawn with the request text.
              if (result.getLoadStatus() == LoadStatus.Finish && result.getData() != null) {
                for (UserInfo info : result.getData()) {
                  if (TextUtils.equals(info.getAccount(), accId)) {
                    userInfoData.data = info;
                    binding.contactUser.setData(userInfoData, bean);
                    binding.contactUser.setEditData(content);
                  }
                }
              }
            });
    viewModel.fetchData(accId);
  }

  /**
   * Sends an AgreeAdd friend verification with the given message for the loaded account. Both
   * callback styles behave the same: on success they refetch the profile, toast success and
   * finish. On failure they format the error code, or the exception message, into the add-fail
   * string.
   */
  private void addNewFriend(String msg) {
    viewModel.addOneFriend(
        userInfoData.data.getAccount(),
        FriendVerifyType.AgreeAdd,
        msg,
        new FetchCallback<Void>() {
          @Override
          public void onSuccess(@Nullable Void param) {
            // Refetching updates the view model's profile data before the screen closes.
            viewModel.fetchData(userInfoData.data.getAccount());
            Toast.makeText(
                    AcceptUserInfoActivity.this,
                    getResources().getString(R.string.add_friend_operate_success),
                    Toast.LENGTH_SHORT)
                .show();
            finish();
          }

          @Override
          public void onFailed(int code) {
            String msg = getResources().getString(R.string.add_friend_operate_fail);
            Toast.makeText(AcceptUserInfoActivity.this, String.format(msg, String.valueOf(code)), Toast.LENGTH_SHORT)
                .show();
          }

          @Override
          public void onException(@Nullable Throwable exception) {
            String msg = getResources().getString(R.string.add_friend_operate_fail);
            Toast.makeText(
                    AcceptUserInfoActivity.this,
                    String.format(msg, exception.getMessage()),
                    Toast.LENGTH_SHORT)
                .show();
          }
        },
        new RequestCallback<Void>() {
          @Override
          public void onSuccess(Void param) {
            viewModel.fetchData(userInfoData.data.getAccount());
            Toast.makeText(
                    AcceptUserInfoActivity.this,
                    getResources().getString(R.string.add_friend_operate_success),
                    Toast.LENGTH_SHORT)
                .show();
            finish();
          }

          @Override
          public void onFailed(int code) {
            String msg = getResources().getString(R.string.add_friend_operate_fail);
            Toast.makeText(AcceptUserInfoActivity.this, String.format(msg, String.valueOf(code)), Toast.LENGTH_SHORT)
                .show();
          }

          @Override
          public void onException(Throwable exception) {
            String msg = getResources().getString(R.string.add_friend_operate_fail);
            Toast.makeText(
                    AcceptUserInfoActivity.this,
                    String.format(msg, exception.getMessage()),
                    Toast.LENGTH_SHORT)
                .show();
          }
        });
  }
  /**
   * Chooses the failure text from the request type and the action. For example, accept=false with
   * TeamInvite gives disagree_invite_team_fail. For any type other than the three handled, message
   * stays null.
   */
  private void toastResult(boolean accept, SystemMessageInfoType systemMessageInfoType) {
    String message = null;
    if (systemMessageInfoType == SystemMessageInfoType.AddFriend) {
      message =
              getResources()
                      .getString(
                              accept ? R.string.agree_add_friend_fail : R.string.disagree_add_friend_fail);
    } else if (systemMessageInfoType == SystemMessageInfoType.ApplyJoinTeam) {
      message =
              getResources()
                      .getString(
                              accept
                                      ? R.string.agree_apply_join_team_fail
                                      : R.string.disagree_apply_join_team_fail);
    } else if (systemMessageInfoType == SystemMessageInfoType.TeamInvite) {
      message =
              getResources()
                      .getString(
                              accept
                                      ? R.string.agree_invite_team_fail
                                      : R.string.disagree_invite_team_fail);
    }

    Toast.makeText(AcceptUserInfoActivity.this, message, Toast.LENGTH_SHORT).show();
  }
}
