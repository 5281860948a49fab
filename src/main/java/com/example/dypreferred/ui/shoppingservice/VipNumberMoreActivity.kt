/*
 * Shows the screen of more exclusive VIP numbers, and its only behaviour here is the title bar.
 * initView sets the title text and the back button, and a tap on the cart icon opens the voucher
 * page.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityVipNumberMoreBinding
import com.example.dypreferred.util.intentActivity

/**
 * 更多专属靓号
 */
class VipNumberMoreActivity :
    AbstractDataBindingActivity<ActivityVipNumberMoreBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_number_more
    }

    override fun initView(savedInstanceState: Bundle?) {
        initVipNumberTitle()
    }

    private fun initVipNumberTitle() {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inVipNumMoreTitle.tvTitle,
            mViewBinding.inVipNumMoreTitle.ivBack,
            mViewBinding.inVipNumMoreTitle.clTitle,
            "专属靓号"
        )
        // The cart tap navigates by the path string "/service/vip_voucher" rather than by class,
        // so changing that path elsewhere breaks this link.
        mViewBinding.inVipNumMoreTitle.llCart.multiClickListener {
            intentActivity("/service/vip_voucher")
        }
    }
}
