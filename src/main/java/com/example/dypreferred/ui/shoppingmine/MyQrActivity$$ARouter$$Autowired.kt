/*
 * ARouter injector for MyQrActivity: inject casts the target and sets teamQr from the Serializable
 * extra keyed "/mine/qr", which leaves teamQr null when that extra is absent.
 */
package com.example.dypreferred.ui.shoppingmine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.example.baseui.util.bean.IntentQr

class `MyQrActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyQrActivity?
        substitute!!.teamQr = (substitute.intent.getSerializableExtra("/mine/qr") as IntentQr?)
    }
}
