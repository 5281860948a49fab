/*
 * Binds the item_chat_red_package layout: a ConstraintLayout root with a guideline, an image,
 * three text views and a plain View. inflate creates the views and passes the root to bind. bind
 * checks the six ids in order and returns a binding holding them, or throws naming the first id it
 * could not find. The fields are final and set once by the private constructor.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ItemChatRedPackageBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout, the view the caller places in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView ivRp;

  @NonNull
  public final TextView tvRp;

  @NonNull
  public final TextView tvRpContent;

  @NonNull
  public final TextView tvTimeRed;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private ItemChatRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull ImageView ivRp, @NonNull TextView tvRp,
      @NonNull TextView tvRpContent, @NonNull TextView tvTimeRed, @NonNull View vLine) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.ivRp = ivRp;
    this.tvRp = tvRp;
    this.tvRpContent = tvRpContent;
    this.tvTimeRed = tvTimeRed;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; when requested, it is added to
    // parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.item_chat_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRedPackageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.ivRp;
      ImageView ivRp = ViewBindings.findChildViewById(rootView, id);
      if (ivRp == null) {
        break missingId;
      }

      id = R.id.tvRp;
      TextView tvRp = ViewBindings.findChildViewById(rootView, id);
      if (tvRp == null) {
        break missingId;
      }

      id = R.id.tvRpContent;
      TextView tvRpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRpContent == null) {
        break missingId;
      }

      id = R.id.tvTimeRed;
      TextView tvTimeRed = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRed == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done last, so a wrongly typed root surfaces as a
      // ClassCastException only when all children exist.
      return new ItemChatRedPackageBinding((ConstraintLayout) rootView, guideline6, ivRp, tvRp,
          tvRpContent, tvTimeRed, vLine);
    }
    // getResourceName turns the numeric id into a readable name; the exception below is unchecked
    // and is not caught here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
