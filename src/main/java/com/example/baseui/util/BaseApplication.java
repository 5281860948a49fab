/*
 * Keeps the running Application statically so code without a Context, such as PreferHelper, can
 * reach it. getApp returns null before onCreate.
 */
package com.example.baseui.util;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication app;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
