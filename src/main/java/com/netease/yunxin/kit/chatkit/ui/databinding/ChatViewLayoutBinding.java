/*
 * Holds typed references to the chat screen's views in the chat_view_layout resource, so callers
 * reach the title bar, message list, input area and text views without repeated lookups. Either
 * inflate method inflates that layout and passes its root to bind. bind finds each required child
 * by id and then either builds the binding or throws, naming the first child it could not find.
 * Every view field is final and is set once in the private constructor, so an instance exists only
 * after bind has found all of its views.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.view.input.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class ChatViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so the layout's root must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatViewBody;

  @NonNull
  public final FrameLayout chatViewBodyBottom;

  @NonNull
  public final FrameLayout chatViewBodyTop;

  @NonNull
  public final FrameLayout chatViewBottom;

  /**
   * Typed as the kit's BackTitleBar rather than a plain View, so its own methods are callable
   * without a cast.
   */
  @NonNull
  public final BackTitleBar chatViewTitle;

  @NonNull
  public final FrameLayout flAll;

  @NonNull
  public final MessageBottomLayout inputView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ChatMessageListView messageView;

  @NonNull
  public final ConstraintLayout teamTitle;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvReturnBottom;

  @NonNull
  public final TextView tvSignalTitle;

  @NonNull
  public final TextView tvTeamTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ChatViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatViewBody, @NonNull FrameLayout chatViewBodyBottom,
      @NonNull FrameLayout chatViewBodyTop, @NonNull FrameLayout chatViewBottom,
      @NonNull BackTitleBar chatViewTitle, @NonNull FrameLayout flAll,
      @NonNull MessageBottomLayout inputView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivMore,
      @NonNull ChatMessageListView messageView, @NonNull ConstraintLayout teamTitle,
      @NonNull TextView tvInputTip, @NonNull TextView tvNotification,
      @NonNull TextView tvReturnBottom, @NonNull TextView tvSignalTitle,
      @NonNull TextView tvTeamTitle) {
    this.rootView = rootView;
    this.chatViewBody = chatViewBody;
    this.chatViewBodyBottom = chatViewBodyBottom;
    this.chatViewBodyTop = chatViewBodyTop;
    this.chatViewBottom = chatViewBottom;
    this.chatViewTitle = chatViewTitle;
    this.flAll = flAll;
    this.inputView = inputView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivMore = ivMore;
    this.messageView = messageView;
    this.teamTitle = teamTitle;
    this.tvInputTip = tvInputTip;
    this.tvNotification = tvNotification;
    this.tvReturnBottom = tvReturnBottom;
    this.tvSignalTitle = tvSignalTitle;
    this.tvTeamTitle = tvTeamTitle;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to place in a parent when
   * inflate was told not to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build layout params from,
   * and nothing is attached.
   */
  @NonNull
  public static ChatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching. With true it would return the parent instead of the inflated root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.chat_view_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seventeen required children among rootView's descendants in a fixed order, from
   * chat_view_body to tvTeamTitle, and stops at the first one not found. A view with a matching id
   * but another class fails at the assignment with a ClassCastException, not with the missing-view
   * error.
   */
  @NonNull
  public static ChatViewLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // id is set before each lookup so it still holds the failing id after a break. For example,
      // if tv_notification is absent, id is R.id.tv_notification when control reaches the throw,
      // and the later lookups never run.
      id = R.id.chat_view_body;
      FrameLayout chatViewBody = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBody == null) {
        break missingId;
      }

      id = R.id.chat_view_body_bottom;
      FrameLayout chatViewBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBodyBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_body_top;
      FrameLayout chatViewBodyTop = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBodyTop == null) {
        break missingId;
      }

      id = R.id.chat_view_bottom;
      FrameLayout chatViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_title;
      BackTitleBar chatViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatViewTitle == null) {
        break missingId;
      }

      id = R.id.flAll;
      FrameLayout flAll = ViewBindings.findChildViewById(rootView, id);
      if (flAll == null) {
        break missingId;
      }

      id = R.id.inputView;
      MessageBottomLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.messageView;
      ChatMessageListView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.teamTitle;
      ConstraintLayout teamTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tvReturnBottom;
      TextView tvReturnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnBottom == null) {
        break missingId;
      }

      id = R.id.tvSignalTitle;
      TextView tvSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalTitle == null) {
        break missingId;
      }

      id = R.id.tvTeamTitle;
      TextView tvTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a root of another type
      // fails here with a ClassCastException.
      return new ChatViewLayoutBinding((LinearLayout) rootView, chatViewBody, chatViewBodyBottom,
          chatViewBodyTop, chatViewBottom, chatViewTitle, flAll, inputView, ivBack, ivHeader, ivMore,
          messageView, teamTitle, tvInputTip, tvNotification, tvReturnBottom, tvSignalTitle,
          tvTeamTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // ":id/tv_notification".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, since the success path returns from inside the labelled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
