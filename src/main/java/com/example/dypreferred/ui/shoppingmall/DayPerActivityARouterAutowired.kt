/*
 * Fills a DayPerActivity's firstList and combinationList from its launching intent, reading each
 * as a Serializable extra under the same name as the field.
 */
package com.example.dypreferred.ui.shoppingmall

import bean.CombinationList
import bean.FirstList
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `DayPerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if given anything other than a DayPerActivity.
        val substitute = `object` as DayPerActivity
        // A missing extra gives null, and an extra of another type throws on the cast.
        substitute.firstList =
            substitute.intent.getSerializableExtra("firstList") as FirstList?

        substitute.combinationList =
            substitute.intent.getSerializableExtra("combinationList") as CombinationList?

    }
}
