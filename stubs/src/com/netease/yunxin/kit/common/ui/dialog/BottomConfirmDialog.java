// Local stand-in for the NetEase IM UI kit (no registry serves it): a confirm dialog with a title and two buttons.
package com.netease.yunxin.kit.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BottomConfirmDialog extends DialogFragment {
  private String title;
  private String positive;
  private String negative;
  private ConfirmListener listener;

  public BottomConfirmDialog setTitleStr(String title) {
    this.title = title;
    return this;
  }

  public BottomConfirmDialog setPositiveStr(String positive) {
    this.positive = positive;
    return this;
  }

  public BottomConfirmDialog setNegativeStr(String negative) {
    this.negative = negative;
    return this;
  }

  public BottomConfirmDialog setConfirmListener(ConfirmListener listener) {
    this.listener = listener;
    return this;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setNegativeButton(negative, (d, w) -> {
          if (listener != null) {
            listener.onNegative();
          }
        })
        .setPositiveButton(positive, (d, w) -> {
          if (listener != null) {
            listener.onPositive();
          }
        })
        .create();
  }

  public void show(FragmentManager manager) {
    show(manager, "BottomConfirmDialog");
  }
}
