package com.example.baseui.util.app

import android.app.Application
import com.netease.yunxin.kit.chatkit.ui.page.initImPages

/**
 * Set-up that waits until the user has accepted the agreement (the IM client is started here).
 */
fun initOnAppLaunchSplash(application: Application) {
    initImPages()
}
