/*
 * Declares the public view fields of the older shopping mall layout and the entry points that
 * build or attach them. The inflate overloads inflate fragment_shopping_mall_old through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already exists; both routes end in a
 * concrete subclass whose constructor hands each view to this class. The two nested binding fields
 * stand for included layouts rather than plain views.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dypreferred.R;
import com.youth.banner.Banner;

/**
 * Each field is final and is set once in the constructor from the views found in the inflated
 * layout.
 */
public abstract class FragmentShoppingMallOldBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerGood;

  @NonNull
  public final Group groupPay;

  /**
   * A binding of an included layout, not a View, so the views inside it are reached through its
   * own fields.
   */
  @NonNull
  public final IncludeDayPerBinding inDayPer;

  @NonNull
  public final IncludeSearchBinding includeSearch;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ConstraintLayout llSelect;

  @NonNull
  public final RecyclerView rvDayPer;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvGoodsTab;

  @NonNull
  public final RecyclerView rvSubsidy;

  @NonNull
  public final NestedScrollView svHome;

  @NonNull
  public final TextView tvClassifyName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvPer;

  @NonNull
  public final TextView tvSubsidy;

  /**
   * The arguments come in alphabetical order of field name, and a subclass must pass each view in
   * exactly that position, because the casts are done against this list.
   */
  protected FragmentShoppingMallOldBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerGood, Group groupPay, IncludeDayPerBinding inDayPer,
      IncludeSearchBinding includeSearch, ImageView ivCart, ImageView ivSelect,
      ConstraintLayout llSelect, RecyclerView rvDayPer, RecyclerView rvGoods,
      RecyclerView rvGoodsTab, RecyclerView rvSubsidy, NestedScrollView svHome,
      TextView tvClassifyName, TextView tvEndTime, TextView tvGoods, TextView tvPer,
      TextView tvSubsidy) {
    // _localFieldCount sizes the base class's table of observed fields and must match the number
    // of nested bindings the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGood = bannerGood;
    this.groupPay = groupPay;
    this.inDayPer = inDayPer;
    this.includeSearch = includeSearch;
    this.ivCart = ivCart;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.rvDayPer = rvDayPer;
    this.rvGoods = rvGoods;
    this.rvGoodsTab = rvGoodsTab;
    this.rvSubsidy = rvSubsidy;
    this.svHome = svHome;
    this.tvClassifyName = tvClassifyName;
    this.tvEndTime = tvEndTime;
    this.tvGoods = tvGoods;
    this.tvPer = tvPer;
    this.tvSubsidy = tvSubsidy;
  }

  @NonNull
  public static FragmentShoppingMallOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so callers do not need to supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingMallOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which layout is inflated; with attachToParent false, parent is used only
    // to produce layout params.
    return ViewDataBinding.<FragmentShoppingMallOldBinding>inflateInternal(inflater, R.layout.fragment_shopping_mall_old, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentShoppingMallOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingMallOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the parent overload, with parent null and attachToParent false.
    return ViewDataBinding.<FragmentShoppingMallOldBinding>inflateInternal(inflater, R.layout.fragment_shopping_mall_old, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_shopping_mall_old instead of inflating a
   * new one.
   */
  public static FragmentShoppingMallOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShoppingMallOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout id.
    return (FragmentShoppingMallOldBinding)bind(component, view, R.layout.fragment_shopping_mall_old);
  }
}
