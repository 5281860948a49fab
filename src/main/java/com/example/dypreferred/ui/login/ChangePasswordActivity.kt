/*
 * Reuses the shared register-and-password screen as a change-password form: initView hides the
 * fields this flow does not use, relabels the rest and wires the clicks. Tapping the big button
 * runs the base class's empty-field check, then local letter, digit and length rules, and only
 * then sends a reset request. On success the stored access token is overwritten and the user goes
 * to the login route; on failure the server's message is shown.
 */
package com.example.dypreferred.ui.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import bean.send.SendRegisterReset

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.retrofit.NetworkHelper
import com.example.dypreferred.common.ResourceConstants
import com.example.dypreferred.ui.login.base.RegisterAndPasswordActivity
import com.example.dypreferred.util.PasswordView
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.intentActivityClear

import unnamed.RegisterAndPasswordView

@Route(path = com.example.baseui.util.RouterConstants.CHANGE_PASSWORD)
class ChangePasswordActivity : RegisterAndPasswordActivity() {

    private var launcher: ActivityResultLauncher<Intent>? = null
    val TAG = this::class.java.name

    /**
     * ARouter can inject these from route extras; when nothing is injected, the initializers shown
     * here stay in effect.
     */
    @Autowired(name = "/login/change_password")
    @JvmField
    var title = "修改登录密码"

    @Autowired
    @JvmField
    var selectedActivity = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.clInvitation.visibility = View.GONE
        mViewBinding.includeTitle.tvTitle.visibility = View.GONE
        mViewBinding.tvForget.text = "修改密码"
        mViewBinding.tvConfirmPassword.text = "新密码"
        mViewBinding.clPassword.visibility = View.GONE
        mViewBinding.tvForgetPassword.visibility = View.GONE
        RegisterAndPasswordView.selectedTitle(mViewBinding.includeTitle.tvTitle,title)
        RegisterAndPasswordView.selectedButton(mViewBinding.includeBtn.btnBig,ResourceConstants.STRING_CONFIRM_MODIFY)
        PasswordView.editPassWord(mViewBinding!!.etConfirmPassword)
        initClick()
        initRegister()
    }

    private fun initRegister() {
        // Finishes only when the result is OK and carries data; a cancelled or data-less result
        // leaves this screen open.
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                finish()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun initClick() {
        mViewBinding.etPassword.visibility = View.GONE
        mViewBinding.tvForgetPassword.multiClickListener {
            intentActivity("/login/password")
        }
        mViewBinding.includeBtn.btnBig.setOnClickListener {
            // Each check returns early on failure, so at most one toast shows per tap and later
            // rules are skipped.
            if (!initChangeEmpty()) {
                return@setOnClickListener
            }
            // Requires at least one ASCII letter and one digit anywhere in the new password.
            if (!mViewBinding.etConfirmPassword.text.matches(Regex(".*[a-zA-Z]{1,}.*")) ||
                !mViewBinding.etConfirmPassword.text.matches(Regex(".*[0-9]{1,}.*"))) {
                // matches needs the whole text to match, hence the .* on both sides; "abcdefgh"
                // fails the digit pattern and ends here.
                ToastUtil.shortToast("密码必须包含字母、数字")
                return@setOnClickListener
            }
            // Length must be between 8 and 16 characters: "abc12345" passes and "abc1234" is rejected.
            if(mViewBinding.etConfirmPassword.text.toString().length !in 8..16){
                ToastUtil.shortToast("密码不能少于8位，高于16位")
                return@setOnClickListener
            }
            // Sends the inherited etPhone, etVerify and etConfirmPassword values; the Boolean body
            // is not inspected, so any successful response counts as a changed password.
            NetworkHelper.getDefault().registerReset(SendRegisterReset(etPhone,etVerify,etConfirmPassword)).compose(
                RxHelper.observableIO2Main(this)
            ).subscribe(object : MyObserver<Boolean>(this, false) {
                override fun onSuccess(loginResult: Boolean) {
                    ToastUtil.shortToast("修改密码成功,请重新登录")
                    // Overwrites the stored token so the old session is not reused once the login
                    // route opens.
                    AppContext.setAccessToken("")
                    intentActivityClear("/login/login")

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }
            })
        }
        // Requests a verification code of type "password" through the inherited sendVerify.
        mViewBinding.itemBtn.btnSmall.multiClickListener {
            sendVerify(it,"password")
        }
    }
}
