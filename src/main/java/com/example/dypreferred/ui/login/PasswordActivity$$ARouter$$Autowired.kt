package com.example.dypreferred.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as PasswordActivity
        // Extras are checked for null before reading; a missing key also keeps the current title.
        substitute.title =
            if (null == substitute.getIntent().getExtras()) substitute.title else substitute.getIntent()
                .getExtras()!!
                .getString("/login/password", substitute.title)
        // A missing selectedActivity extra leaves the field at its current value, true by default.
        substitute.selectedActivity =
            substitute.getIntent().getBooleanExtra("selectedActivity", substitute.selectedActivity)
    }
}
