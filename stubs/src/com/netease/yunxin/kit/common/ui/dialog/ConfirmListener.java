// Local stand-in for the NetEase IM UI kit (no registry serves it): the buttons of a confirm dialog.
package com.netease.yunxin.kit.common.ui.dialog;

public interface ConfirmListener {
  void onPositive();

  void onNegative();
}
