package com.example.dypreferred.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChangePasswordActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as ChangePasswordActivity
        substitute.title = if (substitute.intent.extras == null) substitute.title else substitute.intent.extras!!.getString(
            "/login/change_password", substitute.title
        )
        substitute.selectedActivity = substitute.intent.getBooleanExtra("selectedActivity", substitute.selectedActivity)
    }
}
