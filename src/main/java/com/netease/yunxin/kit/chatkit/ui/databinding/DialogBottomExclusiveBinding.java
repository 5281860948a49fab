/*
 * Gives typed access to the views of the dialog_bottom_exclusive layout, whose root is a
 * NestedScrollView. The inflate methods create the view tree and pass its root to bind. bind
 * resolves five children in order and either builds the binding or throws, naming the first absent
 * id. All fields are final and are assigned only by the private constructor.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class DialogBottomExclusiveBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clDialog;

  /**
   * The guideline is required like every other child, so bind fails if the layout loses it even
   * though it only positions other views.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvProhibitRedPackage;

  @NonNull
  public final TextView tvRedPackage;

  /**
   * Private; reached only from bind after all five lookups succeed.
   */
  private DialogBottomExclusiveBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clDialog, @NonNull Guideline guideline8,
      @NonNull TextView tvPerson, @NonNull TextView tvProhibitRedPackage,
      @NonNull TextView tvRedPackage) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.guideline8 = guideline8;
    this.tvPerson = tvPerson;
    this.tvProhibitRedPackage = tvProhibitRedPackage;
    this.tvRedPackage = tvRedPackage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent and
    // keeps the returned view the root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.dialog_bottom_exclusive, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomExclusiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.clDialog;
      ConstraintLayout clDialog = ViewBindings.findChildViewById(rootView, id);
      if (clDialog == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.tvPerson;
      TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvPerson == null) {
        break missingId;
      }

      id = R.id.tvProhibitRedPackage;
      TextView tvProhibitRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitRedPackage == null) {
        break missingId;
      }

      id = R.id.tvRedPackage;
      TextView tvRedPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackage == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last, so a root of another type fails with a
      // ClassCastException only after all children are found.
      return new DialogBottomExclusiveBinding((NestedScrollView) rootView, clDialog, guideline8,
          tvPerson, tvProhibitRedPackage, tvRedPackage);
    }
    // Turns the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
