/*
 * Runs the number lottery screen. The panel view is filled with bitmaps, and the start button
 * spins it, staying disabled until the panel's animation-end callback re-enables it and opens the
 * voucher dialog. Other buttons open the rule and lottery dialogs or route to the voucher list.
 * The layout is scaled by screen height.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityLotteryBinding
import com.example.dypreferred.ui.shoppingservice.data.getLotteryBitmap
import com.example.dypreferred.ui.shoppingservice.viewholder.showLotteryDialog
import com.example.dypreferred.ui.shoppingservice.viewholder.showLotteryRuleDialog
import com.example.dypreferred.ui.shoppingservice.viewholder.showLotteryVoucherDialog
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.ex.getContext

import me.jessyan.autosize.internal.CustomAdapt

@Route(path = "/service/lottery")
class LotteryActivity : AbstractDataBindingActivity<ActivityLotteryBinding>(), CustomAdapt {
    override fun getLayoutId() = R.layout.activity_lottery

    override fun initView(savedInstanceState: Bundle?) {
        initLotteryTitle()
        initLottery()
    }

    private fun initLottery() {
        //视图初始化，设置数据
        mViewBinding.lPNumber.setBitmaps(getLotteryBitmap(this))
        //开始抽奖
        mViewBinding.ivLotteryStart.multiClickListener {
            //重复点击无效
            mViewBinding.ivLotteryStart.isClickable = false
            // The button stays unclickable until the end listener below runs; the argument goes to
            // the panel unchanged.
            mViewBinding.lPNumber.startAnim(2)

        }
        //动画结束监听，展示弹框
        mViewBinding.lPNumber.setOnLuckPanAnimEndListener { position: Int, name: String ->
            mViewBinding.ivLotteryStart.isClickable = true
            // The landed position and name are unused; the same voucher dialog opens after every
            // spin.
            showLotteryVoucherDialog(getContext())
        }
        //抽奖规则
        mViewBinding.ivLotteryRule.multiClickListener {

            showLotteryRuleDialog(this@LotteryActivity)
        }
        //查看优惠卷
        mViewBinding.ivLotteryVoucher.multiClickListener {
            // Navigates by route path, not by class.
            intentActivity("/service/vip_voucher")

        }
        //使用抽奖卷
        mViewBinding.ivLotteryCount.multiClickListener {
            showLotteryDialog(this@LotteryActivity)
        }
    }

    private fun initLotteryTitle() {

        StatusBarUtils.initTitle(
            this,
            mViewBinding.inLotteryTitle.tvTitle,
            mViewBinding.inLotteryTitle.ivBack,
            mViewBinding.inLotteryTitle.clTitle,
            "靓号抽奖"
        )
    }

    /**
     * With isBaseOnWidth false, AutoSize maps the screen height to 780 dp: on a 1560 px tall
     * screen, 1 dp becomes 2 px whatever the width.
     */
    override fun getSizeInDp(): Float {
        return 780f
    }

    /**
     * False selects height-based adaptation for this screen.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
