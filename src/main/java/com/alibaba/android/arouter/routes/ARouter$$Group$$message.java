/*
 * Registers the five "message" group routes in the table the router hands to loadInto: the message
 * screen plus its account, interaction, logistics and ticket screens. Only account and interaction
 * declare parameters; the other three pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingmessage.MessageAccountActivity;
import com.example.dypreferred.ui.shoppingmessage.MessageActivity;
import com.example.dypreferred.ui.shoppingmessage.MessageInteractionActivity;
import com.example.dypreferred.ui.shoppingmessage.MessageLogisticsActivity;
import com.example.dypreferred.ui.shoppingmessage.MessageTicketActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/account", RouteMeta.build(RouteType.ACTIVITY, MessageAccountActivity.class, "/message/account", "message", new HashMap<String, Integer>() {{put("/message/account", 8); }}, -1, Integer.MIN_VALUE));
    // Interaction declares two names: "/message/interaction_type" with code 9, and its own path
    // with code 8. The first is only a parameter key, not a path in this table, even though it is
    // shaped like one.
    atlas.put("/message/interaction", RouteMeta.build(RouteType.ACTIVITY, MessageInteractionActivity.class, "/message/interaction", "message", new HashMap<String, Integer>() {{put("/message/interaction_type", 9); put("/message/interaction", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/message/logistics", RouteMeta.build(RouteType.ACTIVITY, MessageLogisticsActivity.class, "/message/logistics", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/message", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/ticket", RouteMeta.build(RouteType.ACTIVITY, MessageTicketActivity.class, "/message/ticket", "message", null, -1, Integer.MIN_VALUE));
  }
}
