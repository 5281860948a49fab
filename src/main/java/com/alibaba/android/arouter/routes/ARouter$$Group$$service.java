/*
 * Registers the thirteen "service" group routes: wallet, bank, cash-out, recharge, coupon,
 * lottery, appointment, voucher and VIP screens. Their activities come from both the
 * shoppingservice and shoppingwallet packages. Entries are put in alphabetical order of path.
 * Order would only matter if two entries shared a path, since the later put would replace the
 * earlier.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.shoppingservice.AppointmentActivity;
import com.example.dypreferred.ui.shoppingservice.CouponActivity;
import com.example.dypreferred.ui.shoppingservice.LotteryActivity;
import com.example.dypreferred.ui.shoppingservice.MyRedemptionVoucherActivity;
import com.example.dypreferred.ui.shoppingservice.VipNumberActivity;
import com.example.dypreferred.ui.shoppingservice.VipNumberBuyActivity;
import com.example.dypreferred.ui.shoppingservice.VipNumberMoreActivity;
import com.example.dypreferred.ui.shoppingservice.WalletActivity;
import com.example.dypreferred.ui.shoppingwallet.AddBankActivity;
import com.example.dypreferred.ui.shoppingwallet.BankActivity;
import com.example.dypreferred.ui.shoppingwallet.CashOutActivity;
import com.example.dypreferred.ui.shoppingwallet.RealPersonActivity;
import com.example.dypreferred.ui.shoppingwallet.RechargeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/add_bank", RouteMeta.build(RouteType.ACTIVITY, AddBankActivity.class, "/service/add_bank", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/appointment", RouteMeta.build(RouteType.ACTIVITY, AppointmentActivity.class, "/service/appointment", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/bank", RouteMeta.build(RouteType.ACTIVITY, BankActivity.class, "/service/bank", "service", null, -1, Integer.MIN_VALUE));
    // Four routes here declare one parameter each, keyed by their own path: cash_out with code 8,
    // coupon with 3, recharge with 9, and vip_number_buy with 0. The differing codes mean each of
    // these similarly shaped keys expects a different kind of value.
    atlas.put("/service/cash_out", RouteMeta.build(RouteType.ACTIVITY, CashOutActivity.class, "/service/cash_out", "service", new HashMap<String, Integer>() {{put("/service/cash_out", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/service/coupon", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/service/coupon", "service", new HashMap<String, Integer>() {{put("/service/coupon", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/service/lottery", RouteMeta.build(RouteType.ACTIVITY, LotteryActivity.class, "/service/lottery", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/real_person", RouteMeta.build(RouteType.ACTIVITY, RealPersonActivity.class, "/service/real_person", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/service/recharge", "service", new HashMap<String, Integer>() {{put("/service/recharge", 9); }}, -1, Integer.MIN_VALUE));
    // The three vip_number paths share a prefix but are separate keys; only vip_number_buy
    // declares a parameter.
    atlas.put("/service/vip_number", RouteMeta.build(RouteType.ACTIVITY, VipNumberActivity.class, "/service/vip_number", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/vip_number_buy", RouteMeta.build(RouteType.ACTIVITY, VipNumberBuyActivity.class, "/service/vip_number_buy", "service", new HashMap<String, Integer>() {{put("/service/vip_number_buy", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/service/vip_number_more", RouteMeta.build(RouteType.ACTIVITY, VipNumberMoreActivity.class, "/service/vip_number_more", "service", null, -1, Integer.MIN_VALUE));
    // "/service/vip_voucher" opens MyRedemptionVoucherActivity. The path and class names differ,
    // so search by path when tracing which screen a navigation opens.
    atlas.put("/service/vip_voucher", RouteMeta.build(RouteType.ACTIVITY, MyRedemptionVoucherActivity.class, "/service/vip_voucher", "service", null, -1, Integer.MIN_VALUE));
    atlas.put("/service/wallet", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/service/wallet", "service", null, -1, Integer.MIN_VALUE));
  }
}
