/*
 * Shows a user's profile card with one action button. setData fills the avatar and the name,
 * nickname and account lines, then setIsFriend relabels that button according to the bean's
 * isFriend flag. For a friend the button opens a chat through goChat; otherwise it sends a friend
 * request through addFriend with the current etMessage text. Clicks go to the IUserCallback given
 * to setUserCallback, which is checked only when clicked, so the two setters can be called in
 * either order.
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
import com.netease.yunxin.kit.contactkit.ui.utils.ColorUtils;

/**
 * UserInfo Add好友信息页面
 */
public class AddContactInfoView extends FrameLayout {
  private IUserCallback userCallback;
  private UserInfoAddLayoutBinding binding;
  public AddContactInfoView(@NonNull Context context) {
    super(context);
    init(null);
  }

  public AddContactInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public AddContactInfoView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(@Nullable AttributeSet attrs) {
    // Attaches the inflated layout under this FrameLayout, so the views exist as soon as any
    // constructor returns.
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
   */
  public void setData(ContactUserInfoBean data) {

    // data.data must be non-null. An alias counts only when friendInfo is present and the alias is
    // non-empty.
    String friendName = data.data.getUserInfoName();
    String alias = data.friendInfo != null ? data.friendInfo.getAlias() : null;
    binding.avatarView.setData(
        data.data.getAvatar(),
        !TextUtils.isEmpty(alias) ? alias : friendName,
        ColorUtils.avatarColor(data.data.getAccount()));

    // With alias "Bob" and nickname "Robert", the top line shows "Bob", the second line the
    // nickname and the third line the id. With no alias, the top line shows "Robert", the second
    // line the id and the third line is hidden.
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
    LogUtils.d("addContactInfo",data.isFriend+"");
    // Each call reassigns the button's label and listener, so calling setData again after a
    // request is accepted switches the button from adding to chatting.
    setIsFriend(data.isFriend);
  }

  private void setIsFriend(boolean isFriend){
    if (isFriend){
      binding.tvChat.setOnClickListener(
              view -> {
                if (userCallback != null) {
                  userCallback.goChat();
                }
              });
      binding.tvChat.setText(R.string.chat);
    }else {
      // The message text is read when the button is pressed, not when setData runs, so edits made
      // after setData are included.
      binding.tvChat.setText(R.string.add_friend);
      binding.tvChat.setOnClickListener(
              view -> {
                if (userCallback != null) {
                  userCallback.addFriend(binding.etMessage.getText().toString());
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
     * Receives the current etMessage text, which may be empty.
     */
    void addFriend(String message);

    void goChat();
  }

  public void setCommentClickListener(View.OnClickListener listener) {

  }

  public void setDeleteClickListener(View.OnClickListener listener) {

  }
}
