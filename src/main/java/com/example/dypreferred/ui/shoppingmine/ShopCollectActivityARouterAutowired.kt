/*
 * Copies the string extra stored under the key "/mine/collect" into the activity's num, keeping
 * the current num when there are no extras or no such entry.
 */
package com.example.dypreferred.ui.shoppingmine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the collect count from the intent extras into the activity
class `ShopCollectActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShopCollectActivity
        substitute.num =
            substitute.intent.extras?.getString("/mine/collect", substitute.num) ?: substitute.num
    }
}
