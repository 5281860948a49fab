/*
 * Index ARouter consults when code asks for a service by interface rather than by path. Each key
 * is an interface's fully qualified name, and each value names the implementation and its /json
 * route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.example.dypreferred.util.ex.GsonServiceImpl;
import com.example.dypreferred.util.ex.SerializationServiceImpl;

import java.util.Map;

/**
 * navigation(Class) looks a provider up here by its interface's name.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.example.dypreferred.util.ex.GsonService", RouteMeta.build(RouteType.PROVIDER, GsonServiceImpl.class, "/json/gson", "json", null, -1, Integer.MIN_VALUE));
    // Registering under SerializationService's name lets ARouter use this implementation when
    // converting objects passed as extras.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, SerializationServiceImpl.class, "/json/serialization", "json", null, -1, Integer.MIN_VALUE));
  }
}
