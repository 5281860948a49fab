/*
 * Registers five "mine" group routes, including the bill detail screen, whose activity sits in the
 * shoppingservice package. The group recorded for a route is the string argument, "mine", not the
 * class's package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingmine.MyQrActivity;
import com.example.dypreferred.ui.shoppingmine.ScanActivity;
import com.example.dypreferred.ui.shoppingmine.ShopCollectActivity;
import com.example.dypreferred.ui.shoppingmine.ShoppingFooterActivity;
import com.example.dypreferred.ui.shoppingservice.BillDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Bill_detail, collect and footer each declare a parameter keyed by their own path with type
    // code 8. Qr follows the same pattern with code 9, and scan declares none. A caller must put
    // its extra under the exact path string for the key to match.
    atlas.put("/mine/bill_detail", RouteMeta.build(RouteType.ACTIVITY, BillDetailsActivity.class, "/mine/bill_detail", "mine", new HashMap<String, Integer>() {{put("/mine/bill_detail", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/collect", RouteMeta.build(RouteType.ACTIVITY, ShopCollectActivity.class, "/mine/collect", "mine", new HashMap<String, Integer>() {{put("/mine/collect", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/footer", RouteMeta.build(RouteType.ACTIVITY, ShoppingFooterActivity.class, "/mine/footer", "mine", new HashMap<String, Integer>() {{put("/mine/footer", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/qr", RouteMeta.build(RouteType.ACTIVITY, MyQrActivity.class, "/mine/qr", "mine", new HashMap<String, Integer>() {{put("/mine/qr", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mine/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/mine/scan", "mine", null, -1, Integer.MIN_VALUE));
  }
}
