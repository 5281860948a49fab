/*
 * Gives typed access to the helper center layout, which declares no view fields, so callers reach
 * its views only through getRoot(). The overloads that take no component fill in DataBindingUtil's
 * default component and forward to the overloads that take one. Those overloads hand
 * R.layout.activity_helper_center to ViewDataBinding to inflate the layout or wrap an existing
 * view.
 */
package com.example.dypreferred.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.dypreferred.R;

public abstract class ActivityHelperCenterBinding extends ViewDataBinding {
  /**
   * There are no view references to store; the field count goes straight to the base class.
   */
  protected ActivityHelperCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the view is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityHelperCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_helper_center, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHelperCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelperCenterBinding>inflateInternal(inflater, R.layout.activity_helper_center, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root view is detached.
   */
  @NonNull
  public static ActivityHelperCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_helper_center, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHelperCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelperCenterBinding>inflateInternal(inflater, R.layout.activity_helper_center, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_helper_center, using the default component.
   */
  public static ActivityHelperCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHelperCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this class.
    return (ActivityHelperCenterBinding)bind(component, view, R.layout.activity_helper_center);
  }
}
