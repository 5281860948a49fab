/*
 * Base screen for registering and for changing a password. It reads the form's text fields into
 * string properties, validates them in a fixed order, and shows a toast for the first failure. It
 * also requests a verification code for the phone number and turns the small button into a
 * 60-second countdown. The validators fill the shared et* properties, which sendVerifyApi then
 * reads, so validation must run before the request. Subclasses override the open methods to change
 * which checks apply.
 */
package com.example.dypreferred.ui.login.base

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import bean.send.SendVerify
import com.aracoix.register.RegisterAdapter
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StrUtil
import com.example.baseui.util.launch
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityRegisterAndPasswordBinding
import com.example.dypreferred.ui.login.RegisterAndPasswordViewModel
import com.example.dypreferred.util.ex.context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * 注册与密码页基类：校验输入并发送验证码
 */
open class RegisterAndPasswordActivity : AbstractDataBindingActivity<ActivityRegisterAndPasswordBinding>() {
    private val adapter = RegisterAdapter()
    /**
     * The view model is created lazily by the viewModels delegate and is scoped to this activity.
     */
    public val registerAndPasswordViewModel by viewModels<RegisterAndPasswordViewModel>()
    /**
     * These fields hold snapshots of the inputs and change only when a validator runs. etRealName
     * and etRealCode are filled only by initRealEmpty.
     */
    var etVerify: String = ""
    var etPassword: String = ""
    var etPhone: String = ""
    var etConfirmPassword: String = ""
    var etInvitation: String = ""
    var etRealName: String = ""
    var etRealCode: String = ""


    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initClick()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_and_password
    }

    /**
     * Hands the title container to setStatusBarHeight and hides the cart entry in the shared title
     * layout.
     */
    private fun initTitle() {

        setStatusBarHeight(mViewBinding!!.includeTitle.clTitle)
        mViewBinding!!.includeTitle. llCart.visibility = View.GONE
    }

    private fun initClick() {
        mViewBinding!!.includeTitle.ivBack.multiClickListener {
            finish()
        }

    }


    /**
     * Full registration check. It tests phone presence, phone format, code, password,
     * confirmation, their equality, length, then composition. It returns false at the first
     * failure, and an empty field's toast shows that field's hint. Example: "abc12345" in both
     * boxes passes, while "12345678" fails the letter test.
     */
    open fun initEmpty(): Boolean {
        etPhone = mViewBinding!!.etPhone.text.toString()
        etVerify = mViewBinding!!.etVerify.text.toString()
        etPassword = mViewBinding!!.etPassword.text.toString()
        etConfirmPassword = mViewBinding!!.etConfirmPassword.text.toString()
        etInvitation = mViewBinding!!.etInvitation.text.toString()
        if (etPhone.isEmpty() || etPhone == null) {
            ToastUtil.shortToast(mViewBinding!!.etPhone.hint.toString())
            return false
        }
        if (!StrUtil.isPhone(etPhone)) {
            ToastUtil.shortToast("请输入正确手机号")
            return false
        }
        if (etVerify.isEmpty() || etVerify == null) {
            ToastUtil.shortToast(mViewBinding!!.etVerify.hint.toString())
            return false
        }
        if (etPassword.isNullOrEmpty()) {
            ToastUtil.shortToast(                mViewBinding!!.etPassword.hint.toString()
)
            return false
        }
        if (etConfirmPassword.isNullOrEmpty() || etConfirmPassword == null) {
            ToastUtil.shortToast(                mViewBinding!!.etConfirmPassword.hint.toString()
)
            return false
        }
        if (etPassword!= etConfirmPassword) {
            ToastUtil.shortToast("确认密码与密码不一致")
            return false
        }
        // Length must be between 8 and 16 characters.
        if (etConfirmPassword.length < 8 || etConfirmPassword.length > 16) {
            ToastUtil.shortToast("密码不能少于8位，高于16位")
            return false
        }
        // Passes when at least one ASCII letter and one digit appear anywhere, e.g. "12345678a".
        if (!etConfirmPassword.matches(Regex(".*[a-zA-Z]{1,}.*")) || !etConfirmPassword.matches(Regex(".*[0-9].*"))) {
            ToastUtil.shortToast("密码必须包含字母、数字")
            return false
        }
        return true
    }
    /**
     * Lighter check for changing a password. It requires phone, a valid phone format, the code and
     * the confirmation box. It does not compare the two password boxes and does not check length
     * or letters and digits.
     */
    open fun initChangeEmpty(): Boolean {
        etPhone = mViewBinding!!.etPhone.text.toString()
        etVerify = mViewBinding!!.etVerify.text.toString()
        etPassword = mViewBinding!!.etPassword.text.toString()
        etConfirmPassword = mViewBinding!!.etConfirmPassword.text.toString()
        etInvitation = mViewBinding!!.etInvitation.text.toString()
        if (etPhone.isEmpty() || etPhone == null) {
            ToastUtil.shortToast(mViewBinding!!.etPhone.hint.toString())
            return false
        }
        if (!StrUtil.isPhone(etPhone)) {
            ToastUtil.shortToast("请输入正确手机号")
            return false
        }
        if (etVerify.isEmpty() || etVerify == null) {
            ToastUtil.shortToast(mViewBinding!!.etVerify.hint.toString())
            return false
        }
        if (etConfirmPassword.isEmpty() || etConfirmPassword == null) {
            ToastUtil.shortToast(
mViewBinding!!.etConfirmPassword.hint.toString()
            )
            return false
        }
        return true
    }
    /**
     * Sends SendVerify(bindType, etPhone) using the etPhone snapshot, so it relies on a validator
     * having run just before. The button v stays disabled until the countdown ends or the request
     * fails.
     */
    open fun sendVerifyApi(v: View, bindType: String) {
        NetworkHelper.getDefault().sendVerify(
            SendVerify(        bindType, etPhone)

        )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(context, false) {
                override fun onSuccess(result: String?) {
                    // The flow emits 59 down to 0, about one value per second, so the label goes
                    // from (59s) to (0s) over roughly 60 seconds.
                    launch {
                        // 60秒倒计时，结束后恢复按钮
                        withContext(Dispatchers.IO) {
                            (59 downTo 0).asFlow().onEach {
                                // The flow runs on the IO dispatcher, but views may only be
                                // changed on the main thread, so each label update switches back
                                // to Main.
                                withContext(Dispatchers.Main) {
mViewBinding!!.itemBtn.btnSmall.text = "重新发送${"(${it}s)"}"
                                }
                                // The delay after each update sets the one-second pace. It
                                // suspends the coroutine rather than blocking a thread.
                                delay(1000)
                            }.collect()

                        }
// This runs only after the whole countdown has been collected. It restores the label and
// re-enables the button.
mViewBinding!!.itemBtn.btnSmall.text = "获取验证码"
                        v.isEnabled = true

                    }
                }

                // A failure skips the countdown and re-enables the button right away so the user
                // can retry.
                override fun onFailure(code: Int, errorMsg: String?) {
                    LogUtils.d("TAG$ + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                    v.isEnabled = true
                }

            })
    }
    /**
     * The button is disabled before validation so repeated taps cannot start a second request. It
     * is re-enabled only if the phone check fails, otherwise sendVerifyApi re-enables it.
     */
    open fun sendVerify(v: View, bindType: String) {
        v.isEnabled = false
        if (!initEmptyPhone()) {
            v.isEnabled = true
            return
        }


        sendVerifyApi(v,         bindType
)

    }

    /**
     * Refreshes every shared snapshot but validates only the phone. An empty phone shows the field
     * hint, and a badly formatted one shows the format message.
     */
    open fun  initEmptyPhone( ): Boolean {
        etPhone = mViewBinding!!.etPhone.text.toString()
        etVerify = mViewBinding!!.etVerify.text.toString()
        etPassword = mViewBinding!!.etPassword.text.toString()
        etConfirmPassword = mViewBinding!!.etConfirmPassword.text.toString()
        etInvitation = mViewBinding!!.etInvitation.text.toString()
        if (etPhone?.isNotEmpty() == true && etPhone != null) {
            if (StrUtil.isPhone(etPhone)) {
                return true
            } else {
                ToastUtil.shortToast("请输入正确手机号")
                return false
            }
        } else {
            ToastUtil.shortToast(                mViewBinding!!.etPhone.hint.toString()
)
            return false
        }

    }
    /**
     * Checks the real name, then the real code, then the verification code, stopping at the first
     * empty one. It refreshes only those three snapshots.
     */
    open fun  initRealEmpty( ): Boolean {
        etRealName = mViewBinding!!.etRealName.text.toString()
        etRealCode = mViewBinding!!.etRealCode.text.toString()
        etVerify = mViewBinding!!.etVerify.text.toString()
        if (etRealName?.isEmpty() == true || etRealName == null) {
            ToastUtil.shortToast(                mViewBinding!!.etRealName.hint.toString()
)
            return false
        }
        if (etRealCode?.isEmpty() == true || etRealCode == null) {
            ToastUtil.shortToast(                mViewBinding!!.etRealCode.hint.toString()
)
            return false
        }
        if (etVerify?.isEmpty() == true || etVerify == null) {
            ToastUtil.shortToast(mViewBinding!!.etVerify.hint.toString())
            return false
        }
        return true


    }

}
