package com.example.dypreferred.ui.shoppingticket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TicketActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TicketActivity

        // Reads the extra stored under the annotation's name. If it is missing, type keeps its
        // default of -1.
        substitute.type = substitute.intent.getIntExtra("/ticket/ticket", substitute.type)
    }
}
