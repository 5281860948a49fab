/*
 * Copies the launching intent's extra under the key /mine/bill_detail into
 * BillDetailsActivity.billMoney, the key matching that field's @Autowired name. With no extras, or
 * with the key absent, Bundle.getString falls back to the given default, so billMoney keeps its
 * current value.
 */
package com.example.dypreferred.ui.shoppingservice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BillDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // The object passed in must be a BillDetailsActivity, or this cast throws
        // ClassCastException.
        val target: BillDetailsActivity = `object` as BillDetailsActivity
        target.billMoney = if(target.intent.extras == null) target.billMoney else target.intent.extras!!.getString("/mine/bill_detail", target.billMoney)
        }
    }
