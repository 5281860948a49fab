/*
 * Runs a screen where the user resets the pay password with a phone number, an SMS code and a new
 * password. One button asks for a code of type "pay_password", locks itself, and counts down for
 * about sixty seconds. Another button checks the inputs locally and only then sends the reset
 * request. The string fields hold copies of the input text, and the code request reads the phone
 * copy just after initEmptyPhone refreshes it, so that order must stay.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import android.view.View
import bean.send.SendPaypasswordReset
import bean.send.SendVerify
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.StrUtil
import com.example.baseui.util.launch
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityForgetPayPasswrodBinding
import com.example.dypreferred.util.PasswordView
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class ForgetPayPasswrodActivity : AbstractDataBindingActivity<ActivityForgetPayPasswrodBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pay_passwrod
    }

    /**
     * These fields hold copies of the input text, written only by initEmptyPhone and
     * paypasswordReset, so they may be older than what is on screen.
     */
    var TAG: String? = javaClass.name
    var etPhone:String = ""
    var etVerify:String =""
    var etPassword:String = ""
    var etConfirmPassword:String = ""
    var etInvitation:String = ""
    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtils.initTitle(
            this,
            mViewBinding.inRedPackage.tvTitle,
            mViewBinding.inRedPackage.ivBack,
            null,
            mViewBinding.inRedPackage.clTitle,
            "忘记支付密码"
        )

        PasswordView.editPassWord(mViewBinding.etConfirmPassword)//设置键盘数字密码

        initClick()

    }

    private fun initClick() {
        // The clicked view is passed on so sendVerify can disable it now and enable it again when
        // the countdown ends or the request fails.
        mViewBinding.btnSmall.multiClickListener {
            sendVerify(it, "pay_password")
        }
        mViewBinding.tvPasswordConfirm.multiClickListener {
            // The reset request goes out only when every local check passes, so the server never
            // gets an empty phone, an empty code or a password under six characters.
            if (isCheckPassword()) {
                paypasswordReset()
            }
        }
    }

    private fun paypasswordReset() {
        // The fields are read again here because the user may have edited them after the code was
        // sent.
        etPhone = mViewBinding.etPhone.text.toString()
        etVerify = mViewBinding.etVerify.text.toString()
        etPassword = mViewBinding.etConfirmPassword.text.toString()

        etConfirmPassword = mViewBinding.etConfirmPassword.text.toString()

        // The request sends the phone, the code and the confirm-password text, in that order.
        NetworkHelper.getDefault()
            .paypasswordReset(SendPaypasswordReset(etPhone, etVerify, etConfirmPassword))
            .compose(RxHelper.observableIO2Main(getContext()))
            .subscribe(object : MyObserver<Boolean>(getContext(), false) {
                override fun onSuccess(param: Boolean) {
                    LogUtils.d(TAG + " --" + param)
                    ToastUtil.shortToast("支付密码重置成功")

                    intentResult(
                        this@ForgetPayPasswrodActivity,
                        "/set/forget_pay_password",
                        "/set/forget_pay_password"
                    )
                }

                // A failure keeps the user on this screen and shows the server message, so they
                // can correct the input and submit again.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }
            })

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone not empty,
     * code not empty, then password length. For example, a phone, a code and the password "12345"
     * pass the first two checks but fail the length check (5 < 6).
     */
    private fun isCheckPassword(): Boolean {
        if (mViewBinding.etPhone.text.toString().isEmpty()) {
            ToastUtil.shortToast("请输入手机号!")
            return false
        }
        if (mViewBinding.etVerify.text.toString().isEmpty()) {
            ToastUtil.shortToast("请输入验证码!")
            return false
        }
        if (mViewBinding.etConfirmPassword.text.toString().length < 6){
            ToastUtil.shortToast("请输入六位数密码")
            return false
        }
        if (mViewBinding.etConfirmPassword.text.toString().isEmpty()) {
            ToastUtil.shortToast("请输入六位数密码")
            return false
        }
        return true
    }

    /**
     * 发送验证码并开始倒计时
     * @param v 发送验证码按钮
     * @param bindType 验证码类型
     */
    fun sendVerify(v: View,bindType :String) {
        //防止快速点击按钮
        v.isEnabled = false
        //先校验手机号
        if (!initEmptyPhone()) {
            //恢复发送验证码点击事件
            v.isEnabled=true
            return
        }
        //获取验证码
        NetworkHelper.getDefault()
            .sendVerify(
                SendVerify(bindType, etPhone)
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this@ForgetPayPasswrodActivity, false) {
                override fun onSuccess(verfityResult: String) {
                    // The flow gives 60 values, 59 down to 0, with a one-second delay after each.
                    // The button is disabled the whole time, so the user waits about 60 seconds
                    // before asking for a new code. Each label update moves to the main thread,
                    // because the loop runs on the IO dispatcher.
                    this@ForgetPayPasswrodActivity.launch {
                        withContext(Dispatchers.IO) {
                            //更新倒计时的逻辑
                            (59 downTo 0).asFlow().onEach {
                                withContext(Dispatchers.Main) {
                                    mViewBinding.btnSmall.text = "重新发送(${it}s)"
                                }
                                delay(1000)
                            }.collect()
                        }
                        //恢复发送验证码点击事件
                        mViewBinding.btnSmall.text = "获取验证码"
                        v.isEnabled=true
                    }
                    LogUtils.d("TAG$verfityResult")
                }

                // On failure the button is enabled at once and no countdown starts, so the user
                // can try again right away.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                    //恢复发送验证码点击事件
                    v.isEnabled=true
                }
            })
    }

    /**
     * 验证是否为空
     */
    fun initEmptyPhone(): Boolean {
        // All four copies are refreshed here, not only the phone, even though only the phone is
        // checked.
        etPhone = mViewBinding.etPhone.text.toString()
        etVerify = mViewBinding.etVerify.text.toString()
        etPassword = mViewBinding.etConfirmPassword.text.toString()
        etConfirmPassword = mViewBinding.etConfirmPassword.text.toString()
        if (etPhone.isEmpty()) {
            ToastUtil.shortToast(mViewBinding.etPhone.hint.toString())
            return false
        } else {
            //初始化编辑区域 是否符合 手机号码的格式
            if (!StrUtil.isPhone(etPhone)) {
                ToastUtil.shortToast("请输入正确手机号")
                return false
            }
        }
        return true
    }




}
