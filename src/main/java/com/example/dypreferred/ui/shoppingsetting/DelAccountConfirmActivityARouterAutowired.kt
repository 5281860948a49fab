/*
 * Copies the "selectedActivity" boolean extra from the launching intent into
 * DelAccountConfirmActivity.selectedActivity. When the extra is missing, the field keeps its
 * current value.
 */
package com.example.dypreferred.ui.shoppingsetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Name is looked up by ARouter when injecting extras into DelAccountConfirmActivity
class `DelAccountConfirmActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject receives anything other than a
    // DelAccountConfirmActivity.
    val substitute =  target as DelAccountConfirmActivity
    substitute.selectedActivity = substitute.intent.getBooleanExtra("selectedActivity", substitute.selectedActivity)
  }
}
