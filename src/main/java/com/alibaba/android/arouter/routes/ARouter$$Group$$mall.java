/*
 * Registers the DayPerActivity and SubsidyActivity routes of the "mall" group into the router's
 * path table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingmall.DayPerActivity;
import com.example.dypreferred.ui.shoppingmall.SubsidyActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Day_per declares two parameters, "combinationList" and "firstList", which share type code 9.
    // Subsidy's single parameter is keyed by its own path.
    atlas.put("/mall/day_per", RouteMeta.build(RouteType.ACTIVITY, DayPerActivity.class, "/mall/day_per", "mall", new HashMap<String, Integer>() {{put("combinationList", 9); put("firstList", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mall/subsidy", RouteMeta.build(RouteType.ACTIVITY, SubsidyActivity.class, "/mall/subsidy", "mall", new HashMap<String, Integer>() {{put("/mall/subsidy", 9); }}, -1, Integer.MIN_VALUE));
  }
}
