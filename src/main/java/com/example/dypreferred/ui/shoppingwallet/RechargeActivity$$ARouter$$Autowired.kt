/*
 * Copies the serializable extra stored under "/service/recharge" in a RechargeActivity's launching
 * Intent into its intentWalletData field when inject is called. The target must be a
 * RechargeActivity, and a missing extra leaves the field null.
 */
package com.example.dypreferred.ui.shoppingwallet

import bean.intent.IntentWalletData

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RechargeActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as RechargeActivity
        substitute.intentWalletData  =
            substitute.intent.getSerializableExtra("/service/recharge") as IntentWalletData?
    }
}
