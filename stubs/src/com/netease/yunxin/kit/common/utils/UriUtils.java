// Local stand-in for the NetEase IM UI kit (no registry serves it): the file path behind a content or file Uri (content is copied to the cache).
package com.netease.yunxin.kit.common.utils;

import android.net.Uri;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UriUtils {
  public static String uri2FileRealPath(Uri uri) {
    if (uri == null) {
      return null;
    }
    if ("file".equals(uri.getScheme())) {
      return uri.getPath();
    }
    Context context;
    try {
      context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      return null;
    }
    File out = new File(context.getCacheDir(), "uri_" + System.currentTimeMillis());
    try (InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream o = new FileOutputStream(out)) {
      byte[] buf = new byte[8192];
      int n;
      while (in != null && (n = in.read(buf)) > 0) {
        o.write(buf, 0, n);
      }
    } catch (Exception e) {
      return null;
    }
    return out.getPath();
  }
}
