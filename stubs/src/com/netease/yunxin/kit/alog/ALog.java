// Local stand-in for the NetEase IM UI kit (no registry serves it): its logger, writing through android.util.Log.
package com.netease.yunxin.kit.alog;

import android.util.Log;

public class ALog {
  public static void d(String module, String tag, String msg) {
    Log.d(tag, module + " " + msg);
  }
}
