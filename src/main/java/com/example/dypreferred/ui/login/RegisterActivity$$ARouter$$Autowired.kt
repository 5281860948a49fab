package com.example.dypreferred.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as RegisterActivity
        // Only selectedActivity is injected; when the extra is absent the field keeps its current
        // value.
        substitute.selectedActivity = substitute.getIntent().getBooleanExtra("selectedActivity",substitute.selectedActivity)
    }
}
