package com.example.dypreferred;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.baseui.util.BaseApplication;

import java.lang.reflect.Method;

public class MyApplication extends BaseApplication {
    public static Context context;
    private static MyApplication application;

    public static MyApplication getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        initRouter();
    }

    /**
     * ARouter's Gradle plug-in registers the route indexes when the app is built; this build has no such step, so
     * arouter-api's own indexes and the app's providers index are registered here, as that step would, before
     * ARouter starts; then the app's route groups.
     */
    private void initRouter() {
        for (String index : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Providers$$app"}) {
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ARouter.init(this);
        for (String group : new String[]{"classify", "common", "goods", "home", "json", "login", "mall", "member",
                "message", "mine", "service", "set", "ticket"}) {
            try {
                ARouter.getInstance().addRouteGroup((IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
