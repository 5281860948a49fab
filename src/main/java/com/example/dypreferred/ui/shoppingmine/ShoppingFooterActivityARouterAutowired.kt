/*
 * Fills ShoppingFooterActivity.num from the launching intent's extras when ARouter injects the
 * activity, reading the key "/mine/footer". When the extra or the whole extras bundle is missing,
 * it keeps the current num.
 */
package com.example.dypreferred.ui.shoppingmine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShoppingFooterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ShoppingFooterActivity
        substitute.num = substitute.intent.extras?.getString("/mine/footer", substitute.num)
            ?: substitute.num
    }
}
