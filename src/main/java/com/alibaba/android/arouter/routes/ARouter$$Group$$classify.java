/*
 * Registers three activity routes of the "classify" group into the map the router passes to
 * loadInto, keyed by path. Each entry pairs a path with its target activity class and a map of
 * parameter names to type codes, which the router reads when filling an opened activity's injected
 * fields from navigation extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingclassify.AppraiseAllActivity;
import com.example.dypreferred.ui.shoppingclassify.GoodsDetailsActivity;
import com.example.dypreferred.ui.shoppingticket.AppraiseActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$classify implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/classify/appraise", RouteMeta.build(RouteType.ACTIVITY, AppraiseActivity.class, "/classify/appraise", "classify", null, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous subclass with an instance initializer, so a fresh
    // map is built on every call. This route's only declared parameter is "goods", and
    // goods_detail below declares only "BAST".
    atlas.put("/classify/appraise_all", RouteMeta.build(RouteType.ACTIVITY, AppraiseAllActivity.class, "/classify/appraise_all", "classify", new HashMap<String, Integer>() {{put("goods", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/classify/goods_detail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailsActivity.class, "/classify/goods_detail", "classify", new HashMap<String, Integer>() {{put("BAST", 9); }}, -1, Integer.MIN_VALUE));
  }
}
