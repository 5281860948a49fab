package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Every group of the app by name; a group's routes load on the first lookup of one of its paths.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("classify", ARouter$$Group$$classify.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("goods", ARouter$$Group$$goods.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("json", ARouter$$Group$$json.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("member", ARouter$$Group$$member.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("set", ARouter$$Group$$set.class);
    routes.put("ticket", ARouter$$Group$$ticket.class);
  }
}
