/*
 * Maps the views of the chat_setting_activity layout to typed, final fields so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout detached and route
 * the root through bind. bind resolves each required child by id in a fixed order and passes all
 * of them to the private constructor. The first view it cannot find ends the process with a
 * NullPointerException naming that resource. An instance holds only these view references, set
 * once, and getRoot returns the LinearLayout that contains them.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;

public final class ChatSettingActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts whatever view
   * it is given to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * A custom avatar widget from the common widgets package; it is the first lookup in bind, so a
   * layout without it reports avatar before any other missing view.
   */
  @NonNull public final ContactAvatarView avatar;

  @NonNull public final ConstraintLayout clTitle;

  @NonNull public final AppCompatImageView ivBack;

  @NonNull public final ImageView ivChangeName;

  @NonNull public final AppCompatImageView ivQr;

  @NonNull public final RelativeLayout rlBlack;

  @NonNull public final RelativeLayout rlClearChat;

  @NonNull public final RelativeLayout rlComplaint;

  @NonNull public final RelativeLayout rlDeleteFriend;

  @NonNull public final RelativeLayout rlNotes;

  @NonNull public final RelativeLayout rlRecommendFriend;

  @NonNull public final RelativeLayout rlyMessageNotice;

  @NonNull public final RelativeLayout rlySessionTop;

  @NonNull public final SwitchCompat scMessageNotice;

  @NonNull public final SwitchCompat scSessionTop;

  @NonNull public final SwitchCompat swBlackList;

  /**
   * A BackTitleBar widget that is required alongside the separate clTitle, ivBack and tvTitle
   * views; bind needs every one of them to be present.
   */
  @NonNull public final BackTitleBar title;

  @NonNull public final TextView tvId;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvNick;

  @NonNull public final TextView tvNowName;

  @NonNull public final TextView tvTitle;

  /**
   * Takes the root plus the 22 child views in the same order bind resolves them; it is private, so
   * only bind creates instances.
   */
  private ChatSettingActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull ContactAvatarView avatar,
      @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivChangeName,
      @NonNull AppCompatImageView ivQr,
      @NonNull RelativeLayout rlBlack,
      @NonNull RelativeLayout rlClearChat,
      @NonNull RelativeLayout rlComplaint,
      @NonNull RelativeLayout rlDeleteFriend,
      @NonNull RelativeLayout rlNotes,
      @NonNull RelativeLayout rlRecommendFriend,
      @NonNull RelativeLayout rlyMessageNotice,
      @NonNull RelativeLayout rlySessionTop,
      @NonNull SwitchCompat scMessageNotice,
      @NonNull SwitchCompat scSessionTop,
      @NonNull SwitchCompat swBlackList,
      @NonNull BackTitleBar title,
      @NonNull TextView tvId,
      @NonNull TextView tvName,
      @NonNull TextView tvNick,
      @NonNull TextView tvNowName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivChangeName = ivChangeName;
    this.ivQr = ivQr;
    this.rlBlack = rlBlack;
    this.rlClearChat = rlClearChat;
    this.rlComplaint = rlComplaint;
    this.rlDeleteFriend = rlDeleteFriend;
    this.rlNotes = rlNotes;
    this.rlRecommendFriend = rlRecommendFriend;
    this.rlyMessageNotice = rlyMessageNotice;
    this.rlySessionTop = rlySessionTop;
    this.scMessageNotice = scMessageNotice;
    this.scSessionTop = scSessionTop;
    this.swBlackList = swBlackList;
    this.title = title;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvNick = tvNick;
    this.tvNowName = tvNowName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attachToRoot true would return the
    // parent instead of the layout root that bind has to receive; the parent still supplies the
    // root's layout params when given.
    View root = inflater.inflate(R.layout.chat_setting_activity, parent, false);
    // Attaching happens by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSettingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent; that null sends control out of the labelled block with id still set to this view's
      // resource.
      ContactAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChangeName;
      ImageView ivChangeName = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeName == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.rlBlack;
      RelativeLayout rlBlack = ViewBindings.findChildViewById(rootView, id);
      if (rlBlack == null) {
        break missingId;
      }

      id = R.id.rlClearChat;
      RelativeLayout rlClearChat = ViewBindings.findChildViewById(rootView, id);
      if (rlClearChat == null) {
        break missingId;
      }

      id = R.id.rlComplaint;
      RelativeLayout rlComplaint = ViewBindings.findChildViewById(rootView, id);
      if (rlComplaint == null) {
        break missingId;
      }

      id = R.id.rlDeleteFriend;
      RelativeLayout rlDeleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteFriend == null) {
        break missingId;
      }

      id = R.id.rlNotes;
      RelativeLayout rlNotes = ViewBindings.findChildViewById(rootView, id);
      if (rlNotes == null) {
        break missingId;
      }

      id = R.id.rlRecommendFriend;
      RelativeLayout rlRecommendFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlRecommendFriend == null) {
        break missingId;
      }

      // Field names are camel-cased from snake-case ids: this id fills rlyMessageNotice,
      // rly_session_top fills rlySessionTop, and sc_message_notice and sc_session_top fill the two
      // SwitchCompat fields, so search the layout by these ids, not by the field names.
      id = R.id.rly_message_notice;
      RelativeLayout rlyMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlyMessageNotice == null) {
        break missingId;
      }

      id = R.id.rly_session_top;
      RelativeLayout rlySessionTop = ViewBindings.findChildViewById(rootView, id);
      if (rlySessionTop == null) {
        break missingId;
      }

      id = R.id.sc_message_notice;
      // The SwitchCompat views are only located here; bind neither reads nor sets their checked
      // state, so the caller must initialise them.
      SwitchCompat scMessageNotice = ViewBindings.findChildViewById(rootView, id);
      if (scMessageNotice == null) {
        break missingId;
      }

      id = R.id.sc_session_top;
      SwitchCompat scSessionTop = ViewBindings.findChildViewById(rootView, id);
      if (scSessionTop == null) {
        break missingId;
      }

      id = R.id.swBlackList;
      SwitchCompat swBlackList = ViewBindings.findChildViewById(rootView, id);
      if (swBlackList == null) {
        break missingId;
      }

      id = R.id.title;
      // BackTitleBar is looked up like a plain view, so no nested binding is built for it and its
      // inner views are not exposed here.
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvNowName;
      TextView tvNowName = ViewBindings.findChildViewById(rootView, id);
      if (tvNowName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view; if the layout's root is not a
      // LinearLayout, the cast throws ClassCastException here.
      return new ChatSettingActivityBinding((LinearLayout) rootView, avatar, clTitle, ivBack,
          ivChangeName, ivQr, rlBlack, rlClearChat, rlComplaint, rlDeleteFriend, rlNotes,
          rlRecommendFriend, rlyMessageNotice, rlySessionTop, scMessageNotice, scSessionTop,
          swBlackList, title, tvId, tvName, tvNick, tvNowName, tvTitle);
    }
    // Turns the int id of the first missing view into its resource name, e.g. a layout without
    // tvNick yields a message ending in id/tvNick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
