/*
 * Fills AppraiseAllActivity.id from the launching intent's "goods" int extra. When the extra is
 * absent, the activity keeps its current id, which is 0 by default.
 */
package com.example.dypreferred.ui.shoppingclassify

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `AppraiseAllActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if anything other than an AppraiseAllActivity is
        // passed in.
        val substitute = `object` as AppraiseAllActivity
        substitute.id = substitute.intent.getIntExtra("goods", substitute.id)
    }
}
