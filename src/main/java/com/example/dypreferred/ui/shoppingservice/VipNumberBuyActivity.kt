/*
 * Shows the VIP number purchase screen, picking one of two layouts from the isCheck flag and
 * linking its buttons to a customer-service chat and two explanatory dialogs. initView sets up the
 * title first, then the layout switch, then the click handlers. isCheck is read only once, in
 * initVipNum, so it must already hold its final value when initView runs. Tapping the chat-service
 * text fetches the customer account and, on success, opens a one-to-one chat with it.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import android.view.View
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityVipNumberBuyBinding
import com.example.dypreferred.ui.shoppingservice.dialog.showVipNumDialog
import com.example.dypreferred.ui.shoppingservice.dialog.showVipNumGiveDialog
import com.example.dypreferred.util.ex.getContext
import com.netease.yunxin.kit.corekit.route.XKitRouter
import bean.reuslt.ResultCustomerInfo

class VipNumberBuyActivity :
    AbstractDataBindingActivity<ActivityVipNumberBuyBinding>() {

    @JvmField
    var isCheck = false

    var TAG = javaClass.name
    override fun getLayoutId(): Int {
        return R.layout.activity_vip_number_buy
    }

    override fun initView(savedInstanceState: Bundle?) {
        initVipNumBuyTitle()
        initVipNum()
        initClick()
    }

    private fun initClick() {
        mViewBinding.tvChatService.multiClickListener {
            toServer()
        }
        //如何兑换
        mViewBinding.tvHowConvert.multiClickListener {
            showVipNumDialog(this.getContext())
        }
        //赠送计算
        mViewBinding.tvGive.multiClickListener {
            showVipNumGiveDialog(this.getContext())
        }
    }

    /**
     * 跳转客服
     */
    private fun toServer() {
        NetworkHelper.getDefault().get_customer_info()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultCustomerInfo>(this, false) {
                // The uid is saved as the service session id before the chat opens. The same uid
                // is then passed as chat_account_id, so the chat opens on the account just saved.
                override fun onSuccess(result: ResultCustomerInfo) {
                    LogUtils.d(TAG + " resultUserInfoMineFragment + " + result)
                    AppContext.setServiceSessionId(result.uid.toString())
                    XKitRouter.withKey("imkit://chat/p2pChat.page")
                        .withParam("chat_account_id", "${result.uid}")
                        .withContext(this@VipNumberBuyActivity.getContext())
                        .navigate()
                }
                // On failure only the server message is logged and toasted. No navigation happens,
                // so the user stays on this screen.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun initVipNum() {
        // Exactly one container is visible: clVipNumBuy when isCheck is true, clVipNumBuyNo
        // otherwise.
        if (isCheck) {
            mViewBinding.clVipNumBuy.visibility = View.VISIBLE
            mViewBinding.clVipNumBuyNo.visibility = View.GONE

        } else {
            mViewBinding.clVipNumBuy.visibility = View.GONE
            mViewBinding.clVipNumBuyNo.visibility = View.VISIBLE
        }
    }

    private fun initVipNumBuyTitle() {
        StatusBarUtils.initTitle(
            this, mViewBinding.inVipNumBuyTitle.tvTitle,
            mViewBinding.inVipNumBuyTitle.ivBack,
            mViewBinding.inVipNumBuyTitle.clTitle, getString(R.string.vip_num_buy)
        )
    }

}
