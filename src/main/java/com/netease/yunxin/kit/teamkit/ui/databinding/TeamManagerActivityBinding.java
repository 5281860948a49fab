/*
 * Holds typed references to the views of the team_manager_activity layout, so callers reach them
 * as fields instead of through repeated lookups. The inflate overloads build the view tree from
 * that layout and hand it to bind, which can also be called directly with an already inflated
 * view. bind looks up 32 child views by id in a fixed order. It stops at the first one that is
 * absent and throws with that view's resource name; otherwise it passes all of them, with the
 * root, to the private constructor. The result exposes the root through getRoot and each child as
 * a final public field, and it attaches no listeners and sets no view state.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.teamkit.ui.R;

public final class TeamManagerActivityBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeaderTran;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivSetGroup;

  /**
   * Rows are typed as the exact class the layout declares, RelativeLayout here and
   * ConstraintLayout for others. findChildViewById is generic, so a type mismatch surfaces as a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout rlExitGroup;

  @NonNull
  public final ConstraintLayout rlGroupInfo;

  @NonNull
  public final ConstraintLayout rlGroupInvite;

  @NonNull
  public final ConstraintLayout rlGroupProtect;

  @NonNull
  public final RelativeLayout rlGroupTransfer;

  @NonNull
  public final RelativeLayout rlManager;

  @NonNull
  public final RelativeLayout rlRedPackage;

  @NonNull
  public final RelativeLayout rlSetGroup;

  @NonNull
  public final ConstraintLayout rlTeamMute;

  /**
   * The six SwitchCompat fields are only located by id; their checked state is whatever the layout
   * inflates, and this class wires no change listeners.
   */
  @NonNull
  public final SwitchCompat swInfo;

  @NonNull
  public final SwitchCompat swInvite;

  @NonNull
  public final SwitchCompat swInviteAgree;

  @NonNull
  public final SwitchCompat swRedPackage;

  @NonNull
  public final SwitchCompat swTeamMute;

  @NonNull
  public final SwitchCompat swTeamProtect;

  /**
   * TextView fields are found but never written by this class; any text beyond the layout's own
   * comes from the code that uses the binding.
   */
  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvInviteAgree;

  @NonNull
  public final TextView tvInviteOtherPermission;

  @NonNull
  public final TextView tvInviteOtherValue;

  @NonNull
  public final TextView tvManagerCount;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvRedPackage;

  @NonNull
  public final TextView tvTeamMute;

  @NonNull
  public final TextView tvTeamNickname;

  @NonNull
  public final TextView tvTeamProtect;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateInfoPermission;

  @NonNull
  public final TextView tvUpdateInfoValue;

  /**
   * Private, so every instance comes from bind after all 32 lookups have succeeded; the argument
   * order must match the call at the end of bind.
   */
  private TeamManagerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLeaderTran, @NonNull ImageView ivManager, @NonNull ImageView ivSetGroup,
      @NonNull RelativeLayout rlExitGroup, @NonNull ConstraintLayout rlGroupInfo,
      @NonNull ConstraintLayout rlGroupInvite, @NonNull ConstraintLayout rlGroupProtect,
      @NonNull RelativeLayout rlGroupTransfer, @NonNull RelativeLayout rlManager,
      @NonNull RelativeLayout rlRedPackage, @NonNull RelativeLayout rlSetGroup,
      @NonNull ConstraintLayout rlTeamMute, @NonNull SwitchCompat swInfo,
      @NonNull SwitchCompat swInvite, @NonNull SwitchCompat swInviteAgree,
      @NonNull SwitchCompat swRedPackage, @NonNull SwitchCompat swTeamMute,
      @NonNull SwitchCompat swTeamProtect, @NonNull TextView tvHistory,
      @NonNull TextView tvInviteAgree, @NonNull TextView tvInviteOtherPermission,
      @NonNull TextView tvInviteOtherValue, @NonNull TextView tvManagerCount,
      @NonNull TextView tvQuit, @NonNull TextView tvRedPackage, @NonNull TextView tvTeamMute,
      @NonNull TextView tvTeamNickname, @NonNull TextView tvTeamProtect, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateInfoPermission, @NonNull TextView tvUpdateInfoValue) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLeaderTran = ivLeaderTran;
    this.ivManager = ivManager;
    this.ivSetGroup = ivSetGroup;
    this.rlExitGroup = rlExitGroup;
    this.rlGroupInfo = rlGroupInfo;
    this.rlGroupInvite = rlGroupInvite;
    this.rlGroupProtect = rlGroupProtect;
    this.rlGroupTransfer = rlGroupTransfer;
    this.rlManager = rlManager;
    this.rlRedPackage = rlRedPackage;
    this.rlSetGroup = rlSetGroup;
    this.rlTeamMute = rlTeamMute;
    this.swInfo = swInfo;
    this.swInvite = swInvite;
    this.swInviteAgree = swInviteAgree;
    this.swRedPackage = swRedPackage;
    this.swTeamMute = swTeamMute;
    this.swTeamProtect = swTeamProtect;
    this.tvHistory = tvHistory;
    this.tvInviteAgree = tvInviteAgree;
    this.tvInviteOtherPermission = tvInviteOtherPermission;
    this.tvInviteOtherValue = tvInviteOtherValue;
    this.tvManagerCount = tvManagerCount;
    this.tvQuit = tvQuit;
    this.tvRedPackage = tvRedPackage;
    this.tvTeamMute = tvTeamMute;
    this.tvTeamNickname = tvTeamNickname;
    this.tvTeamProtect = tvTeamProtect;
    this.tvTitle = tvTitle;
    this.tvUpdateInfoPermission = tvUpdateInfoPermission;
    this.tvUpdateInfoValue = tvUpdateInfoValue;
  }

  /**
   * Implements ViewBinding, so generic code can take the top view without knowing this class's
   * fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equals inflate(inflater, null, false). With no parent, the inflater has nothing to resolve the
   * root tag's layout_* attributes against, so those are dropped.
   */
  @NonNull
  public static TeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only as a source of LayoutParams, then adds the view under the caller's
   * flag and binds it.
   */
  @NonNull
  public static TeamManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. If it were true, inflate would return the
    // parent rather than the new root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.team_manager_activity, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they get the same missing-view check as callers that bind
    // an existing view.
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, such as one already set as content. It requires the tree
   * to contain all 32 ids and its root to be a ConstraintLayout.
   */
  @NonNull
  public static TeamManagerActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with id holding its id.
    int id;
    missingId: {
      // id is written before each lookup so that a failed check leaves it naming the view just
      // searched. For example, if ivManager is absent, id equals R.id.ivManager, and ivBack and
      // ivLeaderTran, already found, are discarded.
      id = R.id.ivBack;
      // Searches rootView's subtree for the id; a null result means the layout in use has no view
      // with that id.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLeaderTran;
      ImageView ivLeaderTran = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaderTran == null) {
        break missingId;
      }

      id = R.id.ivManager;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.ivSetGroup;
      ImageView ivSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivSetGroup == null) {
        break missingId;
      }

      // Lookups run in field order. A layout missing several views reports only the earliest of
      // them in this sequence, and later ones show up only after that one is restored.
      id = R.id.rlExitGroup;
      RelativeLayout rlExitGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlExitGroup == null) {
        break missingId;
      }

      id = R.id.rlGroupInfo;
      ConstraintLayout rlGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupInfo == null) {
        break missingId;
      }

      id = R.id.rlGroupInvite;
      ConstraintLayout rlGroupInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupInvite == null) {
        break missingId;
      }

      id = R.id.rlGroupProtect;
      ConstraintLayout rlGroupProtect = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupProtect == null) {
        break missingId;
      }

      id = R.id.rlGroupTransfer;
      RelativeLayout rlGroupTransfer = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupTransfer == null) {
        break missingId;
      }

      id = R.id.rlManager;
      RelativeLayout rlManager = ViewBindings.findChildViewById(rootView, id);
      if (rlManager == null) {
        break missingId;
      }

      id = R.id.rlRedPackage;
      RelativeLayout rlRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPackage == null) {
        break missingId;
      }

      id = R.id.rlSetGroup;
      RelativeLayout rlSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlSetGroup == null) {
        break missingId;
      }

      id = R.id.rlTeamMute;
      ConstraintLayout rlTeamMute = ViewBindings.findChildViewById(rootView, id);
      if (rlTeamMute == null) {
        break missingId;
      }

      // The switches are checked exactly like the other views: one absent switch fails the whole
      // binding even if every other view is present.
      id = R.id.swInfo;
      SwitchCompat swInfo = ViewBindings.findChildViewById(rootView, id);
      if (swInfo == null) {
        break missingId;
      }

      id = R.id.swInvite;
      SwitchCompat swInvite = ViewBindings.findChildViewById(rootView, id);
      if (swInvite == null) {
        break missingId;
      }

      id = R.id.swInviteAgree;
      SwitchCompat swInviteAgree = ViewBindings.findChildViewById(rootView, id);
      if (swInviteAgree == null) {
        break missingId;
      }

      id = R.id.swRedPackage;
      SwitchCompat swRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (swRedPackage == null) {
        break missingId;
      }

      id = R.id.swTeamMute;
      SwitchCompat swTeamMute = ViewBindings.findChildViewById(rootView, id);
      if (swTeamMute == null) {
        break missingId;
      }

      id = R.id.swTeamProtect;
      SwitchCompat swTeamProtect = ViewBindings.findChildViewById(rootView, id);
      if (swTeamProtect == null) {
        break missingId;
      }

      // The TextView checks follow, through tvUpdateInfoValue. Reaching the return below requires
      // all 32 checks to pass.
      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvInviteAgree;
      TextView tvInviteAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteAgree == null) {
        break missingId;
      }

      id = R.id.tvInviteOtherPermission;
      TextView tvInviteOtherPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOtherPermission == null) {
        break missingId;
      }

      id = R.id.tvInviteOtherValue;
      TextView tvInviteOtherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteOtherValue == null) {
        break missingId;
      }

      id = R.id.tvManagerCount;
      TextView tvManagerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerCount == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvRedPackage;
      TextView tvRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackage == null) {
        break missingId;
      }

      id = R.id.tvTeamMute;
      TextView tvTeamMute = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMute == null) {
        break missingId;
      }

      id = R.id.tvTeamNickname;
      TextView tvTeamNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNickname == null) {
        break missingId;
      }

      id = R.id.tvTeamProtect;
      TextView tvTeamProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamProtect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfoPermission;
      TextView tvUpdateInfoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoPermission == null) {
        break missingId;
      }

      id = R.id.tvUpdateInfoValue;
      TextView tvUpdateInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoValue == null) {
        break missingId;
      }

      // Reached only when no check broke out. The cast requires the layout's top element to be a
      // ConstraintLayout; any other root class throws ClassCastException here even though every
      // child was found.
      return new TeamManagerActivityBinding((ConstraintLayout) rootView, ivBack, ivLeaderTran,
          ivManager, ivSetGroup, rlExitGroup, rlGroupInfo, rlGroupInvite, rlGroupProtect,
          rlGroupTransfer, rlManager, rlRedPackage, rlSetGroup, rlTeamMute, swInfo, swInvite,
          swInviteAgree, swRedPackage, swTeamMute, swTeamProtect, tvHistory, tvInviteAgree,
          tvInviteOtherPermission, tvInviteOtherValue, tvManagerCount, tvQuit, tvRedPackage,
          tvTeamMute, tvTeamNickname, tvTeamProtect, tvTitle, tvUpdateInfoPermission,
          tvUpdateInfoValue);
    }
    // Converts the numeric id into its full package:type/entry name for the message. If the id has
    // no resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately with NullPointerException rather than returning a binding whose @NonNull
    // fields would hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
