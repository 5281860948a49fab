/*
 * Binds the dialog_redpackage layout, with a ConstraintLayout root holding clDialog, two image
 * views, a LinearLayout and two text views. The inflate methods inflate the layout and delegate to
 * bind. bind looks the six children up by id, in declaration order, below the root and builds the
 * binding only if all of them are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class DialogRedpackageBinding implements ViewBinding {
  /**
   * Also a ConstraintLayout, but separate from clDialog: bind searches only below the root, so
   * clDialog must be a descendant, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNameRed;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private DialogRedpackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivHeader, @NonNull ImageView ivOpen,
      @NonNull LinearLayout llUserInfo, @NonNull TextView tvDesc, @NonNull TextView tvNameRed) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivHeader = ivHeader;
    this.ivOpen = ivOpen;
    this.llUserInfo = llUserInfo;
    this.tvDesc = tvDesc;
    this.tvNameRed = tvNameRed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; with true it would
    // return parent, and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.dialog_redpackage, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpackageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.clDialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNameRed;
      TextView tvNameRed = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRed == null) {
        break missingId;
      }

      // The root is cast only after all six children resolve; a root of another class fails here
      // with a ClassCastException.
      return new DialogRedpackageBinding((ConstraintLayout) rootView, clDialog, ivHeader, ivOpen,
          llUserInfo, tvDesc, tvNameRed);
    }
    // Maps the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
