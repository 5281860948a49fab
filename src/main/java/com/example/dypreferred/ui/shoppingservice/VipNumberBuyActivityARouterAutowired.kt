/*
 * Copies the boolean intent extra keyed "/service/vip_number_buy" into
 * VipNumberBuyActivity.isCheck. When the extra is absent, the field keeps its current value.
 */
package com.example.dypreferred.ui.shoppingservice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VipNumberBuyActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Passing any other object type makes this cast throw ClassCastException.
        val substitute = `object` as VipNumberBuyActivity
        substitute.isCheck = substitute.intent.getBooleanExtra("/service/vip_number_buy",
            substitute.isCheck)
    }
}
