/*
 * Shows a pending friend or team request. setData fills the avatar, name and account lines from
 * the user bean. It then reads the request's type and status from the verification bean and picks
 * a button layout through setIsFriend for friend requests or setIsGroup for team requests. The
 * listeners those methods attach forward to the IUserCallback given to setUserCallback, and read
 * the current etMessage text only at click time. Because each listener checks the callback only
 * when clicked, the callback can be set before or after setData.
 */
package com.netease.yunxin.kit.contactkit.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.highavailable.LogUtils;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.UserInfoAddLayoutBinding;
import com.netease.yunxin.kit.contactkit.ui.model.ContactUserInfoBean;
import com.netease.yunxin.kit.contactkit.ui.model.ContactVerifyInfoBean;
import com.netease.yunxin.kit.contactkit.ui.utils.ColorUtils;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoType;

/**
 * AddContactInfo View 除了AddContactInfoView样式之外 多了拒绝接口和其他按钮
 */
public class AcceptContactInfoView extends FrameLayout {
  /**
   * Receives button clicks; while it is null, every listener here ignores the click.
   */
  private IUserCallback userCallback;
  /**
   * Inflated once in init and reused by every later call, and all view updates go through it.
   */
  private UserInfoAddLayoutBinding binding;

  public AcceptContactInfoView(@NonNull Context context) {
    super(context);
    init(null);
  }

  public AcceptContactInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public AcceptContactInfoView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(@Nullable AttributeSet attrs) {
    // Attaches the inflated layout directly under this FrameLayout, so the content exists as soon
    // as any constructor returns.
    binding = UserInfoAddLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
  }

  /**
   * 设置回调
   *
   * @param userCallback
   */
  public void setUserCallback(IUserCallback userCallback) {
    this.userCallback = userCallback;
  }

  /**
   * 设置数据
   *
   * @param data
   * @param verifyBean
   */
  public void setData(ContactUserInfoBean data, ContactVerifyInfoBean verifyBean) {

    // data.data and verifyBean.data must be non-null. A present friendInfo only supplies an alias,
    // and an empty alias counts as none.
    String friendName = data.data.getUserInfoName();
    String alias = data.friendInfo != null ? data.friendInfo.getAlias() : null;
    // The avatar label prefers the alias: with alias "Bob" and nickname "Robert" it shows "Bob",
    // and with no alias it shows "Robert". The colour is derived from the account.
    binding.avatarView.setData(
        data.data.getAvatar(),
        !TextUtils.isEmpty(alias) ? alias : friendName,
        ColorUtils.avatarColor(data.data.getAccount()));

    // Without an alias the top line is the nickname, the second line is the formatted account id
    // and the third line is hidden. With an alias, the alias moves to the top, the nickname to the
    // second line and the id to the third.
    if (TextUtils.isEmpty(alias)) {
      binding.tvName.setText(friendName);
      binding.tvAccount.setText(
          String.format(getContext().getString(R.string.contact_user_info_id), data.data.getAccount()));
      binding.tvCommentName.setVisibility(GONE);
    } else {
      binding.tvName.setText(alias);
      binding.tvAccount.setText(
          String.format(getContext().getString(R.string.contact_user_info_nickname), friendName));
      binding.tvCommentName.setText(
          String.format(getContext().getString(R.string.contact_user_info_id), data.data.getAccount()));
      binding.tvCommentName.setVisibility(VISIBLE);
    }
    LogUtils.d("addContactInfo",verifyBean.data.getInfoType()+"");
    // Read once. Passed selects the already-handled layout in both setIsGroup and setIsFriend, and
    // any other status selects the actionable one.
    SystemMessageInfoStatus infoStatus = verifyBean.data.getInfoStatus();
    // Both team types share setIsGroup, which runs before the group row is shown. The two inner
    // checks differ only in the row's label: an invite appends the target team's name, so
    // getTargetTeam must be non-null for TeamInvite.
    if (verifyBean.data.getInfoType() == SystemMessageInfoType.ApplyJoinTeam
        || verifyBean.data.getInfoType() == SystemMessageInfoType.TeamInvite){
        setIsGroup(infoStatus == SystemMessageInfoStatus.Passed);
      if (verifyBean.data.getInfoType() == SystemMessageInfoType.ApplyJoinTeam){
        binding.group.setVisibility(VISIBLE);
        binding.tvScanGroup.setText("扫码进群");
        binding.tvVerify.setVisibility(VISIBLE);
        binding.llMessage.setVisibility(VISIBLE);
      }
      if (verifyBean.data.getInfoType() == SystemMessageInfoType.TeamInvite){
        binding.group.setVisibility(VISIBLE);
        binding.tvScanGroup.setText("邀请进群-" + verifyBean.data.getTargetTeam().getName());
        binding.tvVerify.setVisibility(VISIBLE);
        binding.llMessage.setVisibility(VISIBLE);
      }
    }

    // A friend request hides the group row and, unless already passed, shows the two-button accept
    // and reject row. Types other than the three checked here only get the name lines set.
    if (verifyBean.data.getInfoType() == SystemMessageInfoType.AddFriend){
      binding.group.setVisibility(GONE);
      binding.tvVerify.setVisibility(VISIBLE);
      binding.llMessage.setVisibility(VISIBLE);
      setIsFriend(infoStatus == SystemMessageInfoStatus.Passed);
    }
  }

  /**
   * Shows the request's attached message read-only: clearing both focus modes keeps the keyboard
   * from opening, while the click listeners can still read the text and pass it to the callback.
   */
  public void setEditData(String message) {
    binding.etMessage.setFocusable(false);
    binding.etMessage.setFocusableInTouchMode(false);
    binding.etMessage.setText(message);
  }

  /**
   * For a passed request, the chat button is wired to goChat but left hidden, and the added marker
   * is shown instead. Otherwise the two-button row is shown: its left button and the hidden chat
   * button both call addFriend, and the right button calls rejectFriend, each with the current
   * message text.
   */
  private void setIsFriend(boolean isFriend){
    if (isFriend){
      binding.tvChat.setOnClickListener(
              view -> {
                if (userCallback != null) {
                  userCallback.goChat();
                }
              });
      binding.tvChat.setText(R.string.chat);
      binding.tvChat.setVisibility(GONE);
      binding.inTwoButton.getRoot().setVisibility(GONE);
      binding.tvAdded.setVisibility(VISIBLE);
    }else {
      binding.tvChat.setVisibility(GONE);
      binding.inTwoButton.getRoot().setVisibility(VISIBLE);
      binding.inTwoButton.tvRecharge.setText("同意");
      binding.inTwoButton.tvCashOut.setText("拒绝");
      binding.tvAdded.setVisibility(GONE);
      binding.tvChat.setText("通过验证");
      binding.tvChat.setOnClickListener(
              view -> {
                if (userCallback != null) {
                  userCallback.addFriend(binding.etMessage.getText().toString());
                }
              });
      binding.inTwoButton.tvRecharge.setOnClickListener(v->{
        if (userCallback != null) {
          userCallback.addFriend(binding.etMessage.getText().toString());
        }
      });
      binding.inTwoButton.tvCashOut.setOnClickListener(v->{
        if (userCallback != null) {
          userCallback.rejectFriend(binding.etMessage.getText().toString());
        }
      });
    }
  }

  /**
   * Unlike setIsFriend, this never touches the two-button row. A pending team request shows the
   * single chat button, relabelled to call addGroup with the message text, and a passed one hides
   * that button behind the added marker.
   */
  private void setIsGroup(boolean isGroup){
    if (isGroup){
      binding.tvChat.setOnClickListener(
              view -> {
                if (userCallback != null) {
                  userCallback.goChat();
                }
              });
      binding.tvChat.setText(R.string.chat);
      binding.tvChat.setVisibility(GONE);
      binding.tvAdded.setVisibility(VISIBLE);
    }else {
      binding.tvChat.setVisibility(VISIBLE);
      binding.tvAdded.setVisibility(GONE);
      binding.tvChat.setText("通过验证");
      binding.tvChat.setOnClickListener(
              view -> {
                if (userCallback != null) {
                  userCallback.addGroup(binding.etMessage.getText().toString());
                }
              });
    }
  }

  /**
   * 点击回调
   */
  public interface IUserCallback {
    void openMessageNotify(boolean open);

    void addBlackList(boolean add);

    /**
     * Called with the etMessage text at click time, which may be empty.
     */
    void addFriend(String message);
    void rejectFriend(String message);

    void addGroup(String message);

    void goChat();
  }

  public void setCommentClickListener(View.OnClickListener listener) {

  }

  public void setDeleteClickListener(View.OnClickListener listener) {

  }
}
