/*
 * Registers the two "goods" group routes, for the shopping cart and the classify display screens,
 * into the router's path-keyed table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingcart.ShoppingCartActivity;
import com.example.dypreferred.ui.shoppingclassify.ClassifyShowActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goods/cart", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/goods/cart", "goods", null, -1, Integer.MIN_VALUE));
    // The declared parameter name here is the route path string itself. An extra meant for this
    // field must therefore use "/goods/classify_show" as its key.
    atlas.put("/goods/classify_show", RouteMeta.build(RouteType.ACTIVITY, ClassifyShowActivity.class, "/goods/classify_show", "goods", new HashMap<String, Integer>() {{put("/goods/classify_show", 8); }}, -1, Integer.MIN_VALUE));
  }
}
