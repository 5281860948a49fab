package com.example.baseui.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.baseui.R;

/**
 * The wait dialog shown while a request runs; with a message it shows the text under the spinner.
 */
public class CustomWaitDialog extends Dialog {
    public CustomWaitDialog(Context context, int theme, String msg) {
        super(context, theme);
        if (TextUtils.isEmpty(msg)) {
            setContentView(R.layout.network_wait_dialog_no_message);
        } else {
            setContentView(R.layout.network_wait_dialog_have_message);
            ((TextView) findViewById(R.id.tv_MyDialog)).setText(msg);
        }
    }
}
