/*
 * Shows short or long toasts through the application context, handing the show call to
 * runOnMainThread.
 */
package com.example.baseui.util.util;

import android.widget.Toast;

import com.example.baseui.util.BaseApplication;

public class ToastUtil {
    public static void shortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void longToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // Null or empty text shows no toast at all.
        if (msg == null || msg.isEmpty()) {
            return;
        }
        com.example.baseui.ex.HandlerExKt.runOnMainThread(() -> Toast.makeText(BaseApplication.getApp(), msg, duration).show());
    }
}
