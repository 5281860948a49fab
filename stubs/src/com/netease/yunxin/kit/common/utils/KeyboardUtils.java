// Local stand-in for the NetEase IM UI kit (no registry serves it): shows the soft keyboard.
package com.netease.yunxin.kit.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
  public static void showKeyboard(View view) {
    view.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
