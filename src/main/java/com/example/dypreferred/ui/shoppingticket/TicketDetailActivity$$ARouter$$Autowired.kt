/*
 * Copies a TicketDetailActivity's Intent extras into its fields when routing injection runs: the
 * string extra goods_detail_data goes to imageView, and the int extra /ticket/detail goes to type.
 */
package com.example.dypreferred.ui.shoppingticket

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TicketDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as TicketDetailActivity
    // A missing extra or a null result keeps the field's current value.
    substitute.imageView = substitute.intent.extras?.getString("goods_detail_data",
        substitute.imageView) ?: substitute.imageView
    substitute.type = substitute.intent.getIntExtra("/ticket/detail", substitute.type)
  }
}
