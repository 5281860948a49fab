/*
 * Collects a new pay password twice and sends it to the server once the confirm button's checks
 * pass. initView sets the title bar and wires the button. A click runs isCheckPassword, which
 * shows a toast and returns false on bad input, and only then does setPay_password submit the
 * text. Success stores a per-account flag and closes the screen, while failure leaves it open.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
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
import com.example.dypreferred.databinding.ActivitySetPayPasswrodBinding
import com.example.dypreferred.util.ex.getContext
import com.netease.yunxin.kit.corekit.im.IMKitClient

class SetPayPasswrodActivity : AbstractDataBindingActivity<ActivitySetPayPasswrodBinding>() {
    var TAG = javaClass.name
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inRedPackage.tvTitle,
            mViewBinding.inRedPackage.ivBack,
            null,
            mViewBinding.inRedPackage.clTitle,
            "支付密码"
        )
        initClick()
    }

    private fun initClick() {
        mViewBinding.tvPasswordConfirm.multiClickListener {
            // Validation runs before any request, so rejected input never reaches the network.
            if (isCheckPassword()) {
                setPay_password()
            }
        }
    }

    private fun setPay_password() {
        // Only the confirm field is sent; isCheckPassword has already required it to equal the
        // first field.
        NetworkHelper.getDefault()
            .setPay_password(mViewBinding.etConfirmPassword.text.toString())
            .compose(RxHelper.observableIO2Main(getContext()))
            .subscribe(object : MyObserver<Boolean>(getContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d(TAG + " --" + result)
                    ToastUtil.shortToast("支付密码设置成功")
                    // The flag is keyed by the account IMKitClient reports, so it is recorded per
                    // logged-in user.
                    AppContext.setPayPassword(IMKitClient.account(), true)
                    finish()
                }

                // The screen and both fields stay as they are, so the user can correct the input
                // and press confirm again.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }

    /**
     * Length is checked before equality. A 5-character entry typed twice gets the length toast,
     * while "123456" and "123457" pass length and get the mismatch toast. Only a minimum of 6 is
     * enforced, so 7 characters pass.
     */
    private fun isCheckPassword(): Boolean {
        return if (mViewBinding.etPassword.text.toString().length < 6 || mViewBinding.etConfirmPassword.text.toString().length < 6) {
            ToastUtil.shortToast("请输入六位数密码!")
            false
        } else if (mViewBinding.etPassword.text.toString() != mViewBinding.etConfirmPassword.text.toString()) {
            ToastUtil.shortToast("两次密码不一致,请重新输入")
            false
        } else {
            true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_pay_passwrod

    }

}
