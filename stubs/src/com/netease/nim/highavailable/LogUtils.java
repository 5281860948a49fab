// Local stand-in for the NetEase IM SDK's com.netease.nim.highavailable.LogUtils (no registry serves
// it): a debug logger writing through android.util.Log.
package com.netease.nim.highavailable;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
