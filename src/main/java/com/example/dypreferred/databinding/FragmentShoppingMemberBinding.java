/*
 * Declares the view fields of the shopping member layout, two lists, an image and a nested title
 * binding, together with static methods that inflate fragment_shopping_member or attach to a view
 * already inflated from it. A concrete subclass supplies the views through the protected
 * constructor.
 */
package com.example.dypreferred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dypreferred.R;

public abstract class FragmentShoppingMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  /**
   * A nested binding for an included title layout, not a plain view.
   */
  @NonNull
  public final IncludeMemberTitleBinding memberTitle;

  @NonNull
  public final RecyclerView rvGoodsTab;

  @NonNull
  public final RecyclerView rvMem;

  /**
   * Parameters follow field-name order, and a subclass must pass each view in exactly that
   * position.
   */
  protected FragmentShoppingMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, IncludeMemberTitleBinding memberTitle,
      RecyclerView rvGoodsTab, RecyclerView rvMem) {
    // _localFieldCount must equal the number of nested bindings the subclass observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.memberTitle = memberTitle;
    this.rvGoodsTab = rvGoodsTab;
    this.rvMem = rvMem;
  }

  @NonNull
  public static FragmentShoppingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so callers do not need one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout params and the root is returned
    // unattached.
    return ViewDataBinding.<FragmentShoppingMemberBinding>inflateInternal(inflater, R.layout.fragment_shopping_member, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentShoppingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingMemberBinding>inflateInternal(inflater, R.layout.fragment_shopping_member, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating a new one.
   */
  public static FragmentShoppingMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_shopping_member for this cast to hold.
    return (FragmentShoppingMemberBinding)bind(component, view, R.layout.fragment_shopping_member);
  }
}
