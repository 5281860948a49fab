/*
 * Registers the order screens under group "ticket"; ARouter calls loadInto when a /ticket path is
 * first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingticket.DeliveryDetailActivity;
import com.example.dypreferred.ui.shoppingticket.TicketActivity;
import com.example.dypreferred.ui.shoppingticket.TicketConfirmActivity;
import com.example.dypreferred.ui.shoppingticket.TicketDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$ticket implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The confirm screen takes two extras, keyed by the /ticket/confirm and /ticket/detail
    // strings, each with its own type code.
    atlas.put("/ticket/confirm", RouteMeta.build(RouteType.ACTIVITY, TicketConfirmActivity.class, "/ticket/confirm", "ticket", new HashMap<String, Integer>() {{put("/ticket/confirm", 8); put("/ticket/detail", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/ticket/delivery_detail", RouteMeta.build(RouteType.ACTIVITY, DeliveryDetailActivity.class, "/ticket/delivery_detail", "ticket", null, -1, Integer.MIN_VALUE));
    // The detail screen reads goods_detail_data plus an extra keyed by its own path.
    atlas.put("/ticket/detail", RouteMeta.build(RouteType.ACTIVITY, TicketDetailActivity.class, "/ticket/detail", "ticket", new HashMap<String, Integer>() {{put("goods_detail_data", 8); put("/ticket/detail", 3); }}, -1, Integer.MIN_VALUE));
    // The order list takes one extra, keyed by its path.
    atlas.put("/ticket/ticket", RouteMeta.build(RouteType.ACTIVITY, TicketActivity.class, "/ticket/ticket", "ticket", new HashMap<String, Integer>() {{put("/ticket/ticket", 3); }}, -1, Integer.MIN_VALUE));
  }
}
