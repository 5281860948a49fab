// Local stand-in for the NetEase IM UI kit (no registry serves it): its page router. Pages are registered by path (registerRouter); navigate()
// starts the registered activity with the params as extras (lists as string array lists).
package com.netease.yunxin.kit.corekit.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XKitRouter {
  private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();

  public static void registerRouter(String path, Class<? extends Activity> page) {
    PAGES.put(path, page);
  }

  public static boolean hasRoute(String path) {
    return PAGES.containsKey(path);
  }

  public static Navigation withKey(String path) {
    return new Navigation(path);
  }

  public static class Navigation {
    private final String path;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private Context context;

    Navigation(String path) {
      this.path = path;
    }

    public Navigation withParam(String key, Object value) {
      params.put(key, value);
      return this;
    }

    public Navigation withContext(Context context) {
      this.context = context;
      return this;
    }

    private Intent intent() {
      Class<? extends Activity> page = PAGES.get(path);
      if (page == null || context == null) {
        return null;
      }
      Intent intent = new Intent(context, page);
      for (Map.Entry<String, Object> e : params.entrySet()) {
        Object v = e.getValue();
        if (v instanceof List) {
          ArrayList<String> list = new ArrayList<>();
          for (Object o : (List<?>) v) {
            list.add(String.valueOf(o));
          }
          intent.putStringArrayListExtra(e.getKey(), list);
        } else if (v instanceof Serializable) {
          intent.putExtra(e.getKey(), (Serializable) v);
        }
      }
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      return intent;
    }

    public boolean navigate() {
      Intent intent = intent();
      if (intent == null) {
        return false;
      }
      context.startActivity(intent);
      return true;
    }

    public boolean navigate(ActivityResultLauncher<Intent> launcher) {
      Intent intent = intent();
      if (intent == null) {
        return false;
      }
      launcher.launch(intent);
      return true;
    }
  }
}
