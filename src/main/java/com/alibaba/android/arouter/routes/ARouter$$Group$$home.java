/*
 * Adds the home and splash activity routes of the "home" group to the table the router supplies to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.HomeActivity;
import com.example.dypreferred.ui.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the goods group, the parameter key equals this route's own path. Splash, below,
    // declares none.
    atlas.put("/home/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/home", "home", new HashMap<String, Integer>() {{put("/home/home", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/home/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/splash", "home", null, -1, Integer.MIN_VALUE));
  }
}
