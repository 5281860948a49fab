/*
 * inject fills two fields of MessageInteractionActivity from its launching intent.
 */
package com.example.dypreferred.ui.shoppingmessage

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

// Copies the title ("/message/interaction") and the session type ("/message/interaction_type") into the activity
class `MessageInteractionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MessageInteractionActivity
        // When extras are null or the key is absent, the current title is kept.
        substitute.title = substitute.intent.extras?.getString("/message/interaction", substitute.title) ?: substitute.title
        // Unlike title, sessionType has no fallback: a missing extra sets it to null, and a value
        // of another type makes the cast throw.
        substitute.sessionType = substitute.intent.getSerializableExtra("/message/interaction_type") as SessionTypeEnum?
    }
}
