// Local stand-in for the NetEase IM UI kit (no registry serves it): a title bar with a back arrow.
package com.netease.yunxin.kit.common.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BackTitleBar extends LinearLayout {
  private final TextView back;
  private final TextView title;

  public BackTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    back = new TextView(context);
    back.setText("<");
    title = new TextView(context);
    addView(back);
    addView(title);
    back.setOnClickListener(v -> {
      if (context instanceof Activity) {
        ((Activity) context).finish();
      }
    });
  }

  public BackTitleBar setTitle(String text) {
    title.setText(text);
    return this;
  }
}
