/*
 * Copies the string extra keyed "/goods/classify_show" into ClassifyShowActivity.productId. If the
 * intent carries no extras, or the key is missing, the current productId is kept.
 */
package com.example.dypreferred.ui.shoppingclassify

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ClassifyShowActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the object is not a ClassifyShowActivity.
        val substitute = `object` as ClassifyShowActivity
        substitute.productId = substitute.intent.extras?.getString("/goods/classify_show", substitute.productId?: "")?: substitute.productId
    }
}
