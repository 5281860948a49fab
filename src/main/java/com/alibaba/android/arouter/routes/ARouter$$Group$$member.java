/*
 * Registers one route, "/member/center" in the "member" group, for MemberCenterActivity, with no
 * declared parameters. That is why this file imports no HashMap.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingmember.MemberCenterActivity;

import java.util.Map;

public class ARouter$$Group$$member implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/member/center", RouteMeta.build(RouteType.ACTIVITY, MemberCenterActivity.class, "/member/center", "member", null, -1, Integer.MIN_VALUE));
  }
}
