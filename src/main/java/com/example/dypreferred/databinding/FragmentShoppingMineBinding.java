/*
 * Declares the fields of the shopping "mine" layout, three containers, five images, three lists
 * and seven text views, with static methods to inflate fragment_shopping_mine or attach to a view
 * already built from it. It has no nested bindings, so a subclass passes plain views only. Each
 * field is assigned once in the protected constructor.
 */
package com.example.dypreferred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dypreferred.R;

public abstract class FragmentShoppingMineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMoney;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMineMen;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final RecyclerView rvMineTab;

  @NonNull
  public final RecyclerView rvWallet;

  @NonNull
  public final TextView tvCashOut;

  @NonNull
  public final TextView tvDisCount;

  @NonNull
  public final TextView tvMineMem;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvToVip;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvValue;

  /**
   * The arguments come in field-name order, and a subclass must supply each view in exactly that
   * position, because a wrong order would store the wrong view in a field of the same type.
   */
  protected FragmentShoppingMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeader, ConstraintLayout clMoney, ConstraintLayout clVip,
      ImageView ivMessage, ImageView ivMineMen, ImageView ivRedDot, ImageView ivSetting,
      ImageView ivUserHead, RecyclerView rvFunction, RecyclerView rvMineTab, RecyclerView rvWallet,
      TextView tvCashOut, TextView tvDisCount, TextView tvMineMem, TextView tvRecharge,
      TextView tvToVip, TextView tvUserName, TextView tvValue) {
    // _localFieldCount sizes the base table of observed fields; this layout exposes no nested
    // bindings through its fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.clMoney = clMoney;
    this.clVip = clVip;
    this.ivMessage = ivMessage;
    this.ivMineMen = ivMineMen;
    this.ivRedDot = ivRedDot;
    this.ivSetting = ivSetting;
    this.ivUserHead = ivUserHead;
    this.rvFunction = rvFunction;
    this.rvMineTab = rvMineTab;
    this.rvWallet = rvWallet;
    this.tvCashOut = tvCashOut;
    this.tvDisCount = tvDisCount;
    this.tvMineMem = tvMineMem;
    this.tvRecharge = tvRecharge;
    this.tvToVip = tvToVip;
    this.tvUserName = tvUserName;
    this.tvValue = tvValue;
  }

  @NonNull
  public static FragmentShoppingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so callers do not need to provide one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent only supplies layout params unless attachToParent is true.
    return ViewDataBinding.<FragmentShoppingMineBinding>inflateInternal(inflater, R.layout.fragment_shopping_mine, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentShoppingMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingMineBinding>inflateInternal(inflater, R.layout.fragment_shopping_mine, null, false, component);
  }

  /**
   * Attaches to a view that already exists instead of inflating a new one.
   */
  public static FragmentShoppingMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from fragment_shopping_mine for this cast to succeed.
    return (FragmentShoppingMineBinding)bind(component, view, R.layout.fragment_shopping_mine);
  }
}
