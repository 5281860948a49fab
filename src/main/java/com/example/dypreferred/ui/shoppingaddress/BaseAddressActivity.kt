package com.example.dypreferred.ui.shoppingaddress

import com.example.baseui.util.StatusBarUtils
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityBaseAddressBinding

/**
 * The address form (收货人, 手机号, 所在地区, 详细地址, 标签, 默认) under a title with back.
 */
abstract class BaseAddressActivity : AbstractDataBindingActivity<ActivityBaseAddressBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_base_address

    fun initTitle(title: String) {
        mViewBinding.inBaseAddressTitle.run {
            StatusBarUtils.initTitle(this@BaseAddressActivity, tvTitle, ivBack, clTitle, title)
        }
    }
}
