/*
 * When ARouter injects LoginActivity, this copies a string extra from the launching Intent into
 * its loginIntent.
 */
package com.example.dypreferred.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter looks this class up by name to inject the route extras into [LoginActivity].
 */
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as LoginActivity

        // If there are no extras, or no entry under the key "/login/login", the current
        // loginIntent value is kept.
        substitute.loginIntent = if (substitute.intent.extras == null) {
            substitute.loginIntent
        } else {
            substitute.intent.extras!!.getString("/login/login", substitute.loginIntent)
        }

    }
}
