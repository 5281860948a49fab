// Local stand-in for the NetEase IM UI kit (no registry serves it): the buttons of a choice dialog.
package com.netease.yunxin.kit.common.ui.dialog;

public interface ChoiceListener {
  void onPositive();

  void onNegative();
}
