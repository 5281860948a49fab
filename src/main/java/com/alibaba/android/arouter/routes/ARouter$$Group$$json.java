/*
 * Route group "json" holding the two JSON service providers as PROVIDER routes, which ARouter
 * creates once, initialises and reuses.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.util.ex.GsonServiceImpl;
import com.example.dypreferred.util.ex.SerializationServiceImpl;

import java.util.Map;

/**
 * The providers that ARouter$$Providers$$app points at.
 */
public class ARouter$$Group$$json implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Path and group here must match the entries for the same class in the provider index, or
    // lookups by path and by interface diverge.
    atlas.put("/json/gson", RouteMeta.build(RouteType.PROVIDER, GsonServiceImpl.class, "/json/gson", "json", null, -1, Integer.MIN_VALUE));
    atlas.put("/json/serialization", RouteMeta.build(RouteType.PROVIDER, SerializationServiceImpl.class, "/json/serialization", "json", null, -1, Integer.MIN_VALUE));
  }
}
