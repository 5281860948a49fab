/*
 * Registers the settings screens with ARouter, which calls loadInto when a path beginning with
 * /set is first requested. loadInto fills the shared route table with one RouteMeta per path,
 * tying it to an activity class under the group name "set". A null map means the route takes no
 * injected extras. A map lists the extras ARouter writes into that activity's fields, each with a
 * type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.WebViewActivity;
import com.example.dypreferred.ui.shoppingsetting.AboutActivity;
import com.example.dypreferred.ui.shoppingsetting.AccountAndSecurityActivity;
import com.example.dypreferred.ui.shoppingsetting.ChangeNickActivity;
import com.example.dypreferred.ui.shoppingsetting.ChangePayPasswrodActivity;
import com.example.dypreferred.ui.shoppingsetting.DelAccountActivity;
import com.example.dypreferred.ui.shoppingsetting.DelAccountConfirmActivity;
import com.example.dypreferred.ui.shoppingsetting.ForgetPayPasswrodActivity;
import com.example.dypreferred.ui.shoppingsetting.PaySettingActivity;
import com.example.dypreferred.ui.shoppingsetting.PersonalInfoActivity;
import com.example.dypreferred.ui.shoppingsetting.SetPayPasswrodActivity;
import com.example.dypreferred.ui.shoppingsetting.SettingActivity;
import com.example.dypreferred.ui.shoppingsetting.SuggestionAndFeedbackActivity;
import com.example.dypreferred.ui.shoppingsetting.SwitchAccountsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$set implements IRouteGroup {
  /**
   * Keys are full paths, so callers must navigate with exactly these strings. A second put with
   * the same key would replace the first.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/set/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/set/about", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/account", RouteMeta.build(RouteType.ACTIVITY, AccountAndSecurityActivity.class, "/set/account", "set", null, -1, Integer.MIN_VALUE));
    // Changing, forgetting and first setting the pay password are three separate routes, each with
    // its own activity.
    atlas.put("/set/change_pay_password", RouteMeta.build(RouteType.ACTIVITY, ChangePayPasswrodActivity.class, "/set/change_pay_password", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/del_account", RouteMeta.build(RouteType.ACTIVITY, DelAccountActivity.class, "/set/del_account", "set", null, -1, Integer.MIN_VALUE));
    // DelAccountConfirmActivity receives one extra, selectedActivity.
    atlas.put("/set/del_account_confirm", RouteMeta.build(RouteType.ACTIVITY, DelAccountConfirmActivity.class, "/set/del_account_confirm", "set", new HashMap<String, Integer>() {{put("selectedActivity", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/set/forget_pay_password", RouteMeta.build(RouteType.ACTIVITY, ForgetPayPasswrodActivity.class, "/set/forget_pay_password", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/nick", RouteMeta.build(RouteType.ACTIVITY, ChangeNickActivity.class, "/set/nick", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/pay", RouteMeta.build(RouteType.ACTIVITY, PaySettingActivity.class, "/set/pay", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/pay_password", RouteMeta.build(RouteType.ACTIVITY, SetPayPasswrodActivity.class, "/set/pay_password", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/personal_info", RouteMeta.build(RouteType.ACTIVITY, PersonalInfoActivity.class, "/set/personal_info", "set", null, -1, Integer.MIN_VALUE));
    atlas.put("/set/set", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/set/set", "set", null, -1, Integer.MIN_VALUE));
    // The extra's key is the path string itself, so a caller must put the value under
    // "/set/suggestion_feedback" for the field to receive it.
    atlas.put("/set/suggestion_feedback", RouteMeta.build(RouteType.ACTIVITY, SuggestionAndFeedbackActivity.class, "/set/suggestion_feedback", "set", new HashMap<String, Integer>() {{put("/set/suggestion_feedback", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/set/switch_accounts", RouteMeta.build(RouteType.ACTIVITY, SwitchAccountsActivity.class, "/set/switch_accounts", "set", null, -1, Integer.MIN_VALUE));
    // WebViewActivity reads two extras: one keyed by the "/set/web_view" string, and
    // set_web_view_title.
    atlas.put("/set/web_view", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/set/web_view", "set", new HashMap<String, Integer>() {{put("/set/web_view", 8); put("set_web_view_title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
