/*
 * Holds typed references to the views of the goods details layout and creates them either by
 * inflating the layout or by wrapping a view that is already inflated. The inflate and bind
 * overloads that take no component fill in DataBindingUtil's default component and forward to the
 * overloads that take one. Those overloads hand R.layout.activity_goods_details to
 * ViewDataBinding, and a concrete subclass then looks up each view and passes all of them to the
 * protected constructor. The constructor stores them in final fields, so callers read views
 * straight from the fields after inflation; the class keeps no other state of its own.
 */
package com.example.dypreferred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Abstract so that a layout-specific subclass supplies the view lookup and rebinding; each field
 * is assigned once in the constructor and never reassigned.
 */
public abstract class ActivityGoodsDetailsBinding extends ViewDataBinding {
  /**
   * Image carousel view from the com.youth.banner library.
   */
  @NonNull
  public final Banner bannerGood;

  @NonNull
  public final ConstraintLayout cLSecondTab;

  @NonNull
  public final ConstraintLayout clAppraiseTab;

  @NonNull
  public final ConstraintLayout clFirstTab;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final ImageView entre;

  /**
   * ConstraintLayout Group: a visibility change on it is applied to every view it references.
   */
  @NonNull
  public final Group group3;

  @NonNull
  public final Group groupTitle;

  /**
   * This field holds the binding object of an included layout, not a View, so its views are
   * reached through that binding's own fields; the subclass passes rebinds and the lifecycle owner
   * on to it.
   */
  @NonNull
  public final IncludeSearchMagnifierBinding inSearch;

  @NonNull
  public final ImageView ivAppraise;

  @NonNull
  public final ImageView ivBigGoodShows;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivDetailBack;

  @NonNull
  public final ImageView ivDetailCollect;

  @NonNull
  public final ImageView ivDetailShard;

  @NonNull
  public final ImageView ivDetailTitle;

  @NonNull
  public final ImageView ivDistribution;

  @NonNull
  public final ImageView ivFreight;

  @NonNull
  public final ImageView ivServer;

  /**
   * Plain View, typed no more narrowly than View.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Typed as ConstraintLayout despite its prefix, so it must be cast or used as that type.
   */
  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llFifthSee;

  @NonNull
  public final NestedScrollView nsTitle;

  @NonNull
  public final RecyclerView rvAppraise;

  @NonNull
  public final RecyclerView rvGoodsSee;

  @NonNull
  public final RecyclerView rvGoodsTitle;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvAppraise;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCheap;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDistribution;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvGoodsDistribution;

  @NonNull
  public final TextView tvGoodsFreigh;

  @NonNull
  public final TextView tvGoodsStyle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSaled;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTipPrice;

  @NonNull
  public final View vBg;

  /**
   * WebView inside the scrolling content.
   */
  @NonNull
  public final WebView wbBigGoodShows;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the goods details
   * subclass passes 1, for the included search binding. Every view is passed by position, so
   * arguments must follow this exact order: swapping two arguments of the same type, such as two
   * TextViews, still compiles but wires the wrong view to a field.
   */
  protected ActivityGoodsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerGood, ConstraintLayout cLSecondTab, ConstraintLayout clAppraiseTab,
      ConstraintLayout clFirstTab, ConstraintLayout clTitle, ConstraintLayout clTitleBar,
      ImageView entre, Group group3, Group groupTitle, IncludeSearchMagnifierBinding inSearch,
      ImageView ivAppraise, ImageView ivBigGoodShows, ImageView ivBrand, ImageView ivCart,
      ImageView ivDetailBack, ImageView ivDetailCollect, ImageView ivDetailShard,
      ImageView ivDetailTitle, ImageView ivDistribution, ImageView ivFreight, ImageView ivServer,
      View line, LinearLayout llAdd, ConstraintLayout llBottom, LinearLayout llDetailTab,
      LinearLayout llFifthSee, NestedScrollView nsTitle, RecyclerView rvAppraise,
      RecyclerView rvGoodsSee, RecyclerView rvGoodsTitle, TextView tvAddCart, TextView tvAppraise,
      TextView tvBrand, TextView tvBuy, TextView tvCheap, TextView tvDetail,
      TextView tvDistribution, TextView tvExplain, TextView tvFreight, TextView tvGoodsDistribution,
      TextView tvGoodsFreigh, TextView tvGoodsStyle, TextView tvPrice, TextView tvSaled,
      TextView tvSelected, TextView tvServer, TextView tvStyle, TextView tvTipPrice, View vBg,
      WebView wbBigGoodShows) {
    // The base class records the component, root and field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerGood = bannerGood;
    this.cLSecondTab = cLSecondTab;
    this.clAppraiseTab = clAppraiseTab;
    this.clFirstTab = clFirstTab;
    this.clTitle = clTitle;
    this.clTitleBar = clTitleBar;
    this.entre = entre;
    this.group3 = group3;
    this.groupTitle = groupTitle;
    this.inSearch = inSearch;
    this.ivAppraise = ivAppraise;
    this.ivBigGoodShows = ivBigGoodShows;
    this.ivBrand = ivBrand;
    this.ivCart = ivCart;
    this.ivDetailBack = ivDetailBack;
    this.ivDetailCollect = ivDetailCollect;
    this.ivDetailShard = ivDetailShard;
    this.ivDetailTitle = ivDetailTitle;
    this.ivDistribution = ivDistribution;
    this.ivFreight = ivFreight;
    this.ivServer = ivServer;
    this.line = line;
    this.llAdd = llAdd;
    this.llBottom = llBottom;
    this.llDetailTab = llDetailTab;
    this.llFifthSee = llFifthSee;
    this.nsTitle = nsTitle;
    this.rvAppraise = rvAppraise;
    this.rvGoodsSee = rvGoodsSee;
    this.rvGoodsTitle = rvGoodsTitle;
    this.tvAddCart = tvAddCart;
    this.tvAppraise = tvAppraise;
    this.tvBrand = tvBrand;
    this.tvBuy = tvBuy;
    this.tvCheap = tvCheap;
    this.tvDetail = tvDetail;
    this.tvDistribution = tvDistribution;
    this.tvExplain = tvExplain;
    this.tvFreight = tvFreight;
    this.tvGoodsDistribution = tvGoodsDistribution;
    this.tvGoodsFreigh = tvGoodsFreigh;
    this.tvGoodsStyle = tvGoodsStyle;
    this.tvPrice = tvPrice;
    this.tvSaled = tvSaled;
    this.tvSelected = tvSelected;
    this.tvServer = tvServer;
    this.tvStyle = tvStyle;
    this.tvTipPrice = tvTipPrice;
    this.vBg = vBg;
    this.wbBigGoodShows = wbBigGoodShows;
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, root only supplies
   * layout parameters. The default component may be null if none was set.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_goods_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the goods details layout and returns the binding created for it,
    // typed by the generic argument.
    return ViewDataBinding.<ActivityGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_goods_details, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_goods_details, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailsBinding>inflateInternal(inflater, R.layout.activity_goods_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_goods_details, for example one set through
   * setContentView, using the default component.
   */
  public static ActivityGoodsDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGoodsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this class.
    return (ActivityGoodsDetailsBinding)bind(component, view, R.layout.activity_goods_details);
  }
}
