package com.example.dypreferred.ui.shoppingaddress

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.example.dypreferred.ui.shoppingcart.bean.PayData

class `AddressManageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddressManageActivity
        substitute.payData = substitute.intent.getSerializableExtra("common_address_key") as PayData?
    }
}
