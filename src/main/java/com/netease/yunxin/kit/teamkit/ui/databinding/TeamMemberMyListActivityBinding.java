/*
 * Gives typed field access to the views of the team_member_my_list_activity layout. inflate builds
 * the tree from that layout and delegates to bind. bind finds 12 child views by id in declaration
 * order and throws naming the first one absent; otherwise it passes them, with the root cast to
 * ConstraintLayout, to the private constructor. No listeners, text or adapter are set here, so
 * rvMemberList, for instance, gets no adapter or layout manager from this class.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.teamkit.ui.R;

public final class TeamMemberMyListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group is a helper, not drawn content, yet it is still a View found by id,
   * so its absence fails bind like any other view.
   */
  @NonNull
  public final Group group2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTeamMemberBack;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvTeamMemberTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind calls it, once every lookup has succeeded; the argument order must match
   * that call.
   */
  private TeamMemberMyListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etSearch, @NonNull Group group2,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear, @NonNull ImageView ivSearch,
      @NonNull ImageView ivTeamMemberBack, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvConfirm, @NonNull TextView tvMember,
      @NonNull TextView tvTeamMemberTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etSearch = etSearch;
    this.group2 = group2;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.ivTeamMemberBack = ivTeamMemberBack;
    this.rvMemberList = rvMemberList;
    this.tvConfirm = tvConfirm;
    this.tvMember = tvMember;
    this.tvTeamMemberTitle = tvTeamMemberTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberMyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root tag's layout_* attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberMyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below under the caller's flag, not by the inflater. When attachToParent is
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.team_member_my_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberMyListActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out of the block with id holding its id.
    int id;
    missingId: {
      // If clTitle is missing, id stays R.id.clTitle and nothing else is searched. A missing
      // tvTitle is reported only after the 11 earlier lookups succeed.
      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTeamMemberBack;
      ImageView ivTeamMemberBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMemberBack == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      // The list is only located here; whoever uses the binding must give it an adapter and layout
      // manager before it shows rows.
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tvTeamMemberTitle;
      TextView tvTeamMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMemberTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; another root class throws
      // ClassCastException here.
      return new TeamMemberMyListActivityBinding((ConstraintLayout) rootView, clTitle, etSearch,
          group2, ivBack, ivClear, ivSearch, ivTeamMemberBack, rvMemberList, tvConfirm, tvMember,
          tvTeamMemberTitle, tvTitle);
    }
    // Resolves the failing id to its resource name for the message; an id with no resource entry
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
