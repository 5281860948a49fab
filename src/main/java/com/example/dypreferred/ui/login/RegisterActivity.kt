/*
 * Registration screen built on RegisterAndPasswordActivity. initView shows the invitation row,
 * puts the register title on both the header and tvForget, and labels the big button, then wires
 * the clicks. Both buttons use multiClickListener. The big one runs register, which stops if
 * initEmpty fails and otherwise posts the form and device id. RegisterActivityRegisterObserver
 * handles the reply.
 */
package com.example.dypreferred.ui.login

import android.os.Bundle
import android.view.View

import bean.RegisterData

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.SystemUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.common.ResourceConstants
import com.example.dypreferred.ui.login.base.RegisterAndPasswordActivity

import unnamed.RegisterAndPasswordView

class RegisterActivity : RegisterAndPasswordActivity() {
    @Autowired
    @JvmField
    var selectedActivity: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Visible here because the invitation value is part of the register request.
        mViewBinding.clInvitation.visibility = View.VISIBLE
        RegisterAndPasswordView.selectedTitle(
            mViewBinding.includeTitle.tvTitle,
            ResourceConstants.STRING_REGISTER
        )
        RegisterAndPasswordView.selectedTitle(mViewBinding.tvForget, ResourceConstants.STRING_REGISTER)
        RegisterAndPasswordView.selectedButton(
            mViewBinding.includeBtn.btnBig,
            ResourceConstants.STRING_REGISTER_NOW
        )
        initClick()
    }

    private fun initClick() {
        mViewBinding.includeBtn.btnBig.multiClickListener {
            register()
        }
        mViewBinding.itemBtn.btnSmall.multiClickListener {
            sendVerify(it, "register")
        }

    }

    fun register() {
        if (!initEmpty()) {
            return
        }
        // Arguments are positional: phone, verify code, invitation, password, an always-empty
        // fifth field, then the device id from SystemUtil.getUdid.
        val registerData = RegisterData(
            etPhone,
            etVerify,
            etInvitation,
            etPassword,
            "",
            SystemUtil.getUdid(this)
        )
        NetworkHelper.getDefault()
            .register(registerData)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(RegisterActivityRegisterObserver(this))
    }
}
