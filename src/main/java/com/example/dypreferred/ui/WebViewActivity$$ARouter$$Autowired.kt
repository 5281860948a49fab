/*
 * Fills WebViewActivity's url and title from intent extras under the keys named in their Autowired
 * annotations, and keeps the current values when extras or keys are absent.
 */
package com.example.dypreferred.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebViewActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type throws ClassCastException.
    val substitute = target as WebViewActivity
    substitute.url = substitute.intent.extras?.getString("/set/web_view", substitute.url) ?: substitute.url
    substitute.title = substitute.intent.extras?.getString("set_web_view_title", substitute.title) ?: substitute.title
  }
}
