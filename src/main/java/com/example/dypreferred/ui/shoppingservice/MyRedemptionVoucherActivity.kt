/*
 * Shows a voucher screen with a title bar, a list of voucher images and a button that opens a
 * number dialog. initView runs the three setup steps in order, and each step reaches its views
 * through mViewBinding for the layout named in getLayoutId.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import com.aracoix.register.RegisterItem
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityMyRedemptionVoucherBinding
import com.example.dypreferred.ui.shoppingservice.data.getLotteryVoucherDrawable
import com.example.dypreferred.ui.shoppingservice.dialog.showVipNumDialog
import com.example.dypreferred.ui.shoppingservice.viewholder.VipImageViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.ex.getContext

class MyRedemptionVoucherActivity : AbstractDataBindingActivity<ActivityMyRedemptionVoucherBinding>(){
    override fun initView(savedInstanceState: Bundle?) {
        initVoucherTitle()
        initVoucherAdapter()
        initClick()
    }

    private fun initClick() {
        // The tap passes this activity to showVipNumDialog as the dialog's host.
        mViewBinding.tvVoucher.multiClickListener {
            showVipNumDialog(this)

        }
    }


    private fun initVoucherAdapter() {
        // Registers VipImageViewHolder as the row type on rvVoucher. It then loads the items from
        // getLotteryVoucherDrawable into the adapter that initAdapter returns.
        getContext().initAdapter(mViewBinding.rvVoucher, RegisterItem(VipImageViewHolder::class.java)).loadData(getLotteryVoucherDrawable(this))
    }

    private fun initVoucherTitle() {
        StatusBarUtils.initTitle(this,mViewBinding.inVoucherTitle.tvTitle,mViewBinding.inVoucherTitle.ivBack,mViewBinding.inVoucherTitle.clTitle,"我的兑换券")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_redemption_voucher
    }
}
