/*
 * Copies the launching intent's extras into TicketConfirmActivity's fields when injection runs: id
 * from the string extra "/ticket/confirm", type from the int extra "/ticket/detail".
 */
package com.example.dypreferred.ui.shoppingticket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TicketConfirmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as TicketConfirmActivity
        // With no extras or no such key, id keeps its current value, which is "" by default.
        substitute.id = if (null == substitute.intent.extras) substitute.id else substitute.intent.extras?.getString(
            "/ticket/confirm",
            substitute.id
        )!!
        // A missing extra leaves type at its current value, which is 0 by default.
        substitute.type = substitute.intent.getIntExtra("/ticket/detail", substitute.type)

    }
}
