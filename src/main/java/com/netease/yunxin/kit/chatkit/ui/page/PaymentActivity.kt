/*
 * Shows the detail of one money transfer. onCreate inflates the binding, then initData reads a
 * TranReceiveInfo extra to set orderId and isSelf, initTitle sets up the header, and
 * initTransfer_info requests the transfer info for orderId and passes a successful result to
 * initView. initView maps the paid status to an icon and a status text, records statuses 2 and 3
 * through AppContext.setRedPackage keyed by orderId plus the current account, and hides the
 * receive-time and comment rows when those values are empty. initData must run before the request,
 * because the request reads orderId.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import bean.reuslt.ResultTransferInfo
import com.example.baseui.R
import com.example.baseui.base.AppContext
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.netease.yunxin.kit.chatkit.ui.bean.TranReceiveInfo
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivityPaymentBinding
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.corekit.im.IMKitClient

class PaymentActivity : BaseActivity() {


    /**
     * Null until onCreate inflates it; the view code uses safe calls.
     */
    var binding: ActivityPaymentBinding? = null

    /**
     * Stays empty when the intent has no TranReceiveInfo, and the request is then sent with an
     * empty id.
     */
    var orderId: String = ""

    var tranReceiveInfo: TranReceiveInfo? = null

    var TAG = PaymentActivity::class.java

    /**
     * Chooses which wording set initView uses; it stays false when the extra is missing.
     */
    var isSelf = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initData()
        initTitle()

        initTransfer_info()
    }

    private fun initData() {
        // A missing extra gives null through the nullable cast; an extra of another type would
        // throw ClassCastException.
        tranReceiveInfo = intent.getSerializableExtra("receive_detail_tran") as TranReceiveInfo?
        LogUtils.d("$TAG refresh token,$tranReceiveInfo")
        tranReceiveInfo?.let {
            orderId = tranReceiveInfo!!.ordId
            isSelf = tranReceiveInfo!!.isSelf
        }
    }

    private fun initTransfer_info() {
        NetworkHelper.getDefault().transfer_info(orderId)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<ResultTransferInfo>() {
                override fun onSuccess(result: ResultTransferInfo) {
                    LogUtils.d("$TAG refresh token,$result")
                    initView(result)
                }

                // Failures are only logged, so the screen keeps its layout defaults.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                }

            })
    }

    private fun initView(result: ResultTransferInfo) {

        // Stays empty when paid is outside 0..3, which leaves tvClock blank.
        var msg = ""

        // The two branches differ only in the status 1 text: paid=1 shows 等待对方收取 when isSelf is
        // true and 等待收取 otherwise; the other statuses give the same icon, text and setRedPackage
        // call in both branches.
        if (isSelf) {
            when (result.paid) {
                1 -> {
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clock))
                    msg = "等待对方收取"
                }
                2 -> {
                    (AppContext.setRedPackage(orderId+ IMKitClient.account(),6104))
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clock))
                    msg = "过期被退回"
                }
                3 -> {
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clocked))
                    msg = "已收款"
                    (AppContext.setRedPackage(orderId+ IMKitClient.account(),6101))

                }
                0->{
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clock))
                    msg = "转账失败"

                }
            }
        } else {
            when (result.paid) {
                1 -> {
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clock))
                    msg = "等待收取"
                }
                2 -> {
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clock))
                    msg = "过期被退回"
                    (AppContext.setRedPackage(orderId+ IMKitClient.account(),6104))
                }
                3 -> {
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clocked))
                    msg = "已收款"
                    (AppContext.setRedPackage(orderId+ IMKitClient.account(),6101))
                }
                0->{
                    binding?.ivClock?.setImageDrawable(getDrawable(R.drawable.ic_tran_money_clock))
                    msg = "转账失败"

                }
            }
        }
        binding?.tvClock?.text = msg

        binding?.tvMoney?.text = result.price
        binding?.tvTimeContent?.text = result.payTime
        // These rows are hidden but never made visible again here, and their texts are still
        // assigned below even when empty.
        if (result.receiveTime.isNullOrEmpty()) {
            binding?.tvReceiveTimeTip?.visibility = View.GONE
            binding?.tvReceiveTimeContent?.visibility = View.GONE
        }
        if (result.comment.isNullOrEmpty()) {
            binding?.tvTranMoneyTip?.visibility = View.GONE
            binding?.tvTranMoneyContent?.visibility = View.GONE
        }

        binding?.tvTranMoneyContent?.text = result.comment
        binding?.tvReceiveTimeContent?.text = result.receiveTime
    }

    private fun initTitle() {
        StatusBarUtils.initTitle(this, binding?.clTitle, binding?.ivBack)

        binding?.ivMore?.visibility = View.GONE
        // The listener is attached even though ivMore was just hidden, so it fires only if the
        // view is made visible elsewhere.
        binding?.ivMore?.setOnClickListener {
            startActivity(Intent(this, TranMoneyRecordActivity::class.java))
        }
    }
}
