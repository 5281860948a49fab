/*
 * inject sets MessageAccountActivity.title from the launching intent's extras.
 */
package com.example.dypreferred.ui.shoppingmessage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the screen title from the "/message/account" extra into the activity
class `MessageAccountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MessageAccountActivity
        // getString returns the current title when the key is absent, and the elvis covers a null
        // extras bundle, so in both cases title is left unchanged.
        substitute.title = substitute.intent.extras?.getString("/message/account", substitute.title) ?: substitute.title
    }
}
