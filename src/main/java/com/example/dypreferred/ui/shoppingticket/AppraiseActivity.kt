/*
 * Shows the appraise screen, and its only set-up here is the included title bar. initView passes
 * the bar's title text, back button and container to StatusBarUtils with the title 评价, and reads
 * no order data.
 */
package com.example.dypreferred.ui.shoppingticket

import android.os.Bundle
import com.example.baseui.util.StatusBarUtils
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityAppraiseBinding

/**
 * 评价 (/classify/appraise), opened from a finished order.
 */
class AppraiseActivity : AbstractDataBindingActivity<ActivityAppraiseBinding>() {
    override fun getLayoutId() = R.layout.activity_appraise

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inAppraiseTitle.tvTitle,
            mViewBinding.inAppraiseTitle.ivBack,
            mViewBinding.inAppraiseTitle.clTitle,
            "评价"
        )
    }
}
