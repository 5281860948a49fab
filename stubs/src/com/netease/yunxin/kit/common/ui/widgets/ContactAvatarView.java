// Local stand-in for the NetEase IM UI kit (no registry serves it): a round avatar: the picture, or the name's last two characters on a colour.
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ContactAvatarView extends FrameLayout {
  private final ImageView image;
  private final TextView name;

  public ContactAvatarView(Context context) {
    this(context, null);
  }

  public ContactAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    image = new ImageView(context);
    name = new TextView(context);
    name.setGravity(Gravity.CENTER);
    addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setData(String url, String text, int color) {
    setBackgroundColor(color);
    String t = text == null ? "" : text;
    name.setText(t.length() > 2 ? t.substring(t.length() - 2) : t);
    if (TextUtils.isEmpty(url)) {
      image.setImageDrawable(null);
    } else {
      Glide.with(getContext()).load(url).into(image);
    }
  }
}
