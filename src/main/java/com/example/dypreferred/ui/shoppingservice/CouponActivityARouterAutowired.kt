/*
 * Fills CouponActivity's routed field: inject casts the target, then replaces type with the int
 * extra keyed "/service/coupon", keeping the current value (default 1) when the extra is missing.
 * It has to run before initView reads type.
 */
package com.example.dypreferred.ui.shoppingservice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `CouponActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CouponActivity
        substitute.type =
            substitute.intent.getIntExtra("/service/coupon", substitute.type)
    }
}
