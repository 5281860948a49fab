/*
 * Binds the item_chat_red_package_exclusive layout. It has the same children as
 * ItemChatRedPackageBinding plus a tvMoneyTip text view, under a ConstraintLayout root. inflate
 * inflates the layout and hands the root to bind. bind resolves the seven ids in order and either
 * builds the binding or throws, naming the first missing one. Because the two bindings are
 * separate classes over separate layouts, a view with a matching id in one layout does not satisfy
 * the other.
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

public final class ItemChatRedPackageExclusiveBinding implements ViewBinding {
  /**
   * The layout root, handed back unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView ivRp;

  /**
   * The only child this binding has that ItemChatRedPackageBinding lacks; bind fails if the layout
   * omits it.
   */
  @NonNull
  public final TextView tvMoneyTip;

  @NonNull
  public final TextView tvRp;

  @NonNull
  public final TextView tvRpContent;

  @NonNull
  public final TextView tvTimeRed;

  /**
   * Declared as View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; instances come only from bind once all seven views are found.
   */
  private ItemChatRedPackageExclusiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline6, @NonNull ImageView ivRp, @NonNull TextView tvMoneyTip,
      @NonNull TextView tvRp, @NonNull TextView tvRpContent, @NonNull TextView tvTimeRed,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.guideline6 = guideline6;
    this.ivRp = ivRp;
    this.tvMoneyTip = tvMoneyTip;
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
  public static ItemChatRedPackageExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRedPackageExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params, and
    // it keeps the returned view the layout root that bind searches.
    View root = inflater.inflate(R.layout.item_chat_red_package_exclusive, parent, false);
    // A caller passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRedPackageExclusiveBinding bind(@NonNull View rootView) {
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

      id = R.id.tvMoneyTip;
      TextView tvMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTip == null) {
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

      // The root is cast to ConstraintLayout only after every child resolves, so a root of another
      // type fails here with a ClassCastException.
      return new ItemChatRedPackageExclusiveBinding((ConstraintLayout) rootView, guideline6, ivRp,
          tvMoneyTip, tvRp, tvRpContent, tvTimeRed, vLine);
    }
    // Converts the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
