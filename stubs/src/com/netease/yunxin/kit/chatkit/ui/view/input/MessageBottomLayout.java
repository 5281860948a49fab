// Local stand-in for the NetEase IM UI kit (no registry serves it): the input bar: a text field and send, with the action
// buttons the page adds in a row below them.
package com.netease.yunxin.kit.chatkit.ui.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.netease.yunxin.kit.chatkit.ui.R;

import java.util.function.Consumer;

public class MessageBottomLayout extends LinearLayout {
  private final EditText input;
  private final Button send;
  private final LinearLayout actions;

  public MessageBottomLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    input = new EditText(context);
    input.setId(R.id.chatInput);
    send = new Button(context);
    send.setText("发送");
    LinearLayout row = new LinearLayout(context);
    row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    row.addView(send);
    actions = new LinearLayout(context);
    addView(row);
    addView(actions);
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
    action.setMinWidth(0);
    action.setMinimumWidth(0);
    actions.addView(action, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    return action;
  }
}
