/*
 * Registers five activity routes in the "login" group: login, registration, adding a login, and
 * two password screens. Four of them declare injectable parameters; only add_login passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.dypreferred.ui.login.AddLoginActivity;
import com.example.dypreferred.ui.login.ChangePasswordActivity;
import com.example.dypreferred.ui.login.LoginActivity;
import com.example.dypreferred.ui.login.PasswordActivity;
import com.example.dypreferred.ui.login.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/add_login", RouteMeta.build(RouteType.ACTIVITY, AddLoginActivity.class, "/login/add_login", "login", null, -1, Integer.MIN_VALUE));
    // Three routes declare the parameter name "selectedActivity" with the same type code 0:
    // change_password, password and register. A caller can pass one extra under that name to any
    // of them.
    atlas.put("/login/change_password", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/login/change_password", "login", new HashMap<String, Integer>() {{put("selectedActivity", 0); put("/login/change_password", 8); }}, -1, Integer.MIN_VALUE));
    // Change_password, login and password also each declare a parameter keyed by their own path,
    // with type code 8. One double-brace map can hold several names, one per put call.
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", new HashMap<String, Integer>() {{put("/login/login", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/password", RouteMeta.build(RouteType.ACTIVITY, PasswordActivity.class, "/login/password", "login", new HashMap<String, Integer>() {{put("selectedActivity", 0); put("/login/password", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/register", "login", new HashMap<String, Integer>() {{put("selectedActivity", 0); }}, -1, Integer.MIN_VALUE));
  }
}
