// Local stand-in for the NetEase IM UI kit (no registry serves it): the input bar: a text field, send, and the action buttons the page adds.
package com.netease.yunxin.kit.chatkit.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.function.Consumer;

public class MessageBottomLayout extends LinearLayout {
  private final EditText input;
  private final Button send;

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    input = new EditText(context);
    send = new Button(context);
    send.setText("发送");
    addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    addView(send);
  }

  public EditText getInput() {
    return input;
  }

  public void setOnSend(Consumer<String> onSend) {
    send.setOnClickListener(v -> {
      String text = input.getText().toString();
      if (!text.trim().isEmpty()) {
        onSend.accept(text);
        input.setText("");
      }
    });
  }

  public Button addAction(String label, View.OnClickListener listener) {
    Button action = new Button(getContext());
    action.setText(label);
    action.setOnClickListener(listener);
    addView(action);
    return action;
  }
}
