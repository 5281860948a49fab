/*
 * Maps the views of the activity_receive_detail layout to typed, final fields so callers can reach
 * them without repeated id lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves every required child by id and builds the instance through the private
 * constructor. If any child is missing, it throws a NullPointerException that names the resource.
 * An instance holds only view references set once at construction, and getRoot hands back the
 * ConstraintLayout they all hang from.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.IncludeReceiveTitleBlackBinding;

public final class ActivityReceiveDetailBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Wraps the included title layout in its own binding, so the title's children are reached
   * through this field instead of directly on this class.
   */
  @NonNull public final IncludeReceiveTitleBlackBinding inReceiveTitle;

  @NonNull public final ImageView ivBg;

  @NonNull public final AppCompatImageView ivHeader;

  @NonNull public final RecyclerView rvReceive;

  @NonNull public final TextView tvMoney;

  @NonNull public final TextView tvPersonNum;

  @NonNull public final TextView tvSendDesc;

  @NonNull public final TextView tvSendName;

  @NonNull public final TextView tvUnTime;

  @NonNull public final TextView tvWallet;

  @NonNull public final TextView tvYuan;

  @NonNull public final View vTop;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found in the tree.
   */
  private ActivityReceiveDetailBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull IncludeReceiveTitleBlackBinding inReceiveTitle,
      @NonNull ImageView ivBg,
      @NonNull AppCompatImageView ivHeader,
      @NonNull RecyclerView rvReceive,
      @NonNull TextView tvMoney,
      @NonNull TextView tvPersonNum,
      @NonNull TextView tvSendDesc,
      @NonNull TextView tvSendName,
      @NonNull TextView tvUnTime,
      @NonNull TextView tvWallet,
      @NonNull TextView tvYuan,
      @NonNull View vTop) {
    this.rootView = rootView;
    this.inReceiveTitle = inReceiveTitle;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.rvReceive = rvReceive;
    this.tvMoney = tvMoney;
    this.tvPersonNum = tvPersonNum;
    this.tvSendDesc = tvSendDesc;
    this.tvSendName = tvSendName;
    this.tvUnTime = tvUnTime;
    this.tvWallet = tvWallet;
    this.tvYuan = tvYuan;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with attachToRoot true returns the parent
    // rather than the new layout root, which bind needs; a non-null parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_receive_detail, parent, false);
    // Attaching is done by hand after inflation, so the caller must supply a non-null parent
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.inReceiveTitle;
      // The lookups run in field order, so when several views are absent the exception names the
      // earliest, e.g. inReceiveTitle before ivBg.
      View inReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (inReceiveTitle == null) {
        break missingId;
      }
      // The include's view becomes the root of the nested binding, which checks its own children
      // and throws in the same way if one of them is missing.
      IncludeReceiveTitleBlackBinding binding_inReceiveTitle = IncludeReceiveTitleBlackBinding.bind(inReceiveTitle);

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rvReceive;
      RecyclerView rvReceive = ViewBindings.findChildViewById(rootView, id);
      if (rvReceive == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPersonNum;
      TextView tvPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.tvSendDesc;
      TextView tvSendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDesc == null) {
        break missingId;
      }

      id = R.id.tvSendName;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tvUnTime;
      TextView tvUnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnTime == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tvYuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.vTop;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityReceiveDetailBinding((ConstraintLayout) rootView, binding_inReceiveTitle,
          ivBg, ivHeader, rvReceive, tvMoney, tvPersonNum, tvSendDesc, tvSendName, tvUnTime,
          tvWallet, tvYuan, vTop);
    }
    // Turns the int id of the first missing view into its full resource name, in the form
    // package:id/name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
