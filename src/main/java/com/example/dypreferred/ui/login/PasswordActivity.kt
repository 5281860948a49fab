/*
 * Screen that resets a password, built on RegisterAndPasswordActivity. initView hides the
 * invitation row, shows the routed title, labels the big button and sets up both password fields,
 * and only then wires the clicks. The big button runs initEmpty, and only if that passes does it
 * send phone, verify code and confirm-password to registerReset. PasswordActivityInitClickObserver
 * handles that reply. The small button asks sendVerify for a code of the "password" type.
 */
package com.example.dypreferred.ui.login

import android.os.Bundle
import android.view.View

import bean.send.SendRegisterReset

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.common.ResourceConstants
import com.example.dypreferred.ui.login.base.RegisterAndPasswordActivity
import com.example.dypreferred.util.PasswordView

import unnamed.RegisterAndPasswordView

class PasswordActivity : RegisterAndPasswordActivity() {
    val TAG = this.javaClass.name

    /**
     * Filled by ARouter injection from the extra named "/login/password". When that extra is
     * absent, the STRING_FORGET default stays and is shown as the title.
     */
    @Autowired(name = "/login/password")
    @JvmField
    var title = ResourceConstants.STRING_FORGET

    @Autowired
    @JvmField
    var selectedActivity: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The invitation row is hidden here, while RegisterActivity shows it.
        mViewBinding.clInvitation.visibility = View.GONE
        mViewBinding.includeTitle.tvTitle.visibility = View.VISIBLE
        RegisterAndPasswordView.selectedTitle(
            mViewBinding.includeTitle.tvTitle,
            title
        )
        RegisterAndPasswordView.selectedButton(
            mViewBinding.includeBtn.btnBig,
            ResourceConstants.STRING_CONFIRM_MODIFY
        )
        PasswordView.editPassWord(
            mViewBinding.etPassword
        )
        PasswordView.editPassWord(
            mViewBinding.etConfirmPassword
        )
        initClick()
    }

    fun initClick() {
        mViewBinding.includeBtn.btnBig.setOnClickListener {
            // A false result from initEmpty stops the click, and no request is sent.
            if (!initEmpty()) {
                return@setOnClickListener
            }
            // The reset request is built from the phone, verify code and confirm-password values,
            // and etPassword is not sent.
            NetworkHelper.getDefault()
                .registerReset(
                    SendRegisterReset(
                        etPhone, etVerify, etConfirmPassword
                    )
                )
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(PasswordActivityInitClickObserver(this))
        }
        // sendVerify gets the tapped view and the "password" type string, where RegisterActivity
        // passes "register".
        mViewBinding.itemBtn.btnSmall.multiClickListener {
            sendVerify(it, "password")
        }
    }

}
