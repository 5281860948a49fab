/*
 * Shows the logistics detail screen, and its only set-up here is the included title bar. The bar's
 * title view, back button and container go to StatusBarUtils with the title 物流详情, and no order or
 * tracking data is read.
 */
package com.example.dypreferred.ui.shoppingticket

import android.os.Bundle
import com.example.baseui.util.StatusBarUtils
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityDeliveryDetailBinding

/**
 * 物流详情 (/ticket/delivery_detail), opened from an order and from the logistics messages.
 */
class DeliveryDetailActivity : AbstractDataBindingActivity<ActivityDeliveryDetailBinding>() {
    override fun getLayoutId() = R.layout.activity_delivery_detail

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inDeliveryTitle.tvTitle,
            mViewBinding.inDeliveryTitle.ivBack,
            mViewBinding.inDeliveryTitle.clTitle,
            "物流详情"
        )
    }
}
