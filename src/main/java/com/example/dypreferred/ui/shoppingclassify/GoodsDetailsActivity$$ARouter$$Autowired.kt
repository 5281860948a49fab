/*
 * Fills GoodsDetailsActivity.bast from the intent's serializable extra under "BAST" when inject
 * receives that activity.
 */
package com.example.dypreferred.ui.shoppingclassify

import bean.IntentGoodsData
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `GoodsDetailsActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as GoodsDetailsActivity
        // A missing extra leaves bast null; an extra of another type makes the cast throw
        // ClassCastException.
        substitute.bast = substitute.intent.getSerializableExtra("BAST") as IntentGoodsData?
    }
}
