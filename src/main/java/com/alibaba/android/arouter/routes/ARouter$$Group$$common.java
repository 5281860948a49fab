/*
 * Fills the route table with the eight "common" group paths, each mapped to the activity that
 * opens for it. For every entry, the key passed to put and the path inside RouteMeta are the same
 * string, and each path starts with "/common/", matching the group argument. Those three must stay
 * in step for a lookup by path to find the entry once the group is loaded. Because put replaces
 * the value on an equal key, a repeated path would keep only the last entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingaddress.AddAddressActivity;
import com.example.dypreferred.ui.shoppingaddress.AddressManageActivity;
import com.example.dypreferred.ui.shoppingaddress.EditAddressActivity;
import com.example.dypreferred.ui.shoppingfunction.HelperCenterActivity;
import com.example.dypreferred.ui.shoppingfunction.InviteActivity;
import com.example.dypreferred.ui.shoppingfunction.SearchCertifiedActivity;
import com.example.dypreferred.ui.shoppingfunction.SuggestionActivity;
import com.example.dypreferred.ui.shoppingrules.RuleActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means the route declares no fields to fill from extras. Priority -1 and
    // extra Integer.MIN_VALUE are the same on every route in these groups, so no route here ranks
    // above another.
    atlas.put("/common/add_address", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/common/add_address", "common", null, -1, Integer.MIN_VALUE));
    // Address management is the only route in this group with a parameter: "common_address_key"
    // with type code 9.
    atlas.put("/common/address", RouteMeta.build(RouteType.ACTIVITY, AddressManageActivity.class, "/common/address", "common", new HashMap<String, Integer>() {{put("common_address_key", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/common/certified", RouteMeta.build(RouteType.ACTIVITY, SearchCertifiedActivity.class, "/common/certified", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/edit_address", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/common/edit_address", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/helper", RouteMeta.build(RouteType.ACTIVITY, HelperCenterActivity.class, "/common/helper", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/common/invite", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/rule", RouteMeta.build(RouteType.ACTIVITY, RuleActivity.class, "/common/rule", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/suggestion", RouteMeta.build(RouteType.ACTIVITY, SuggestionActivity.class, "/common/suggestion", "common", null, -1, Integer.MIN_VALUE));
  }
}
