/*
 * ARouter injector for CashOutActivity: inject fetches the serialization service, then copies the
 * "/service/cash_out" string extra into money, keeping the current value when the extras or the
 * key are absent.
 */
package com.example.dypreferred.ui.shoppingwallet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CashOutActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CashOutActivity
        substitute.money = substitute.intent.extras?.getString("/service/cash_out",substitute.money) ?: substitute.money
    }
}
