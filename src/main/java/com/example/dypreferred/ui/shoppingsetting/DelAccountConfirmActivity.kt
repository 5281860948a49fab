/*
 * Reuses the RegisterAndPasswordActivity form as a real-name account-deletion screen. initView
 * calls super first so the inherited form is set up, then sets the title and button text and runs
 * initGone. initGone shows the real-name groups and hides the phone, password, confirm and
 * invitation groups. The small button requests a "log_off" verification code for the stored phone.
 * The big button calls logout, which sends delAccount with that code, the real name and the real
 * code.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import android.view.View
import bean.send.SendDelAccount
import com.example.baseui.base.AppContext.getPhone
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.ui.login.base.RegisterAndPasswordActivity
import com.example.dypreferred.util.ex.getContext
import unnamed.RegisterAndPasswordView
import unnamed.delAccount

class DelAccountConfirmActivity : RegisterAndPasswordActivity() {

    /**
     * Set from the "selectedActivity" intent extra by the injector class and stays true when no
     * such extra is present.
     */
    @JvmField
    var selectedActivity: Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mViewBinding.clInvitation.visibility = View.VISIBLE
        RegisterAndPasswordView.selectedTitle(
            mViewBinding.includeTitle.tvTitle,
            "注销实名认证",
        )
        RegisterAndPasswordView.selectedButton(mViewBinding.includeBtn.btnBig, "确认")
        initGone()
        initClick()
    }

    private fun initGone() {
        mViewBinding.clRealName.visibility = View.VISIBLE
        mViewBinding.clRealCode.visibility = View.VISIBLE
        mViewBinding.tvForget.text = "注销用户"
        mViewBinding.clPhone.visibility = View.GONE
        mViewBinding.clPasswordConfirm.visibility = View.GONE
        mViewBinding.clPassword.visibility = View.GONE
        mViewBinding.clInvitation.visibility = View.GONE
    }

    private fun initClick() {
        mViewBinding.includeBtn.btnBig.multiClickListener {
            logout()
        }
        mViewBinding.itemBtn.btnSmall.multiClickListener {
            val phone = getPhone()
            // clPhone is hidden, so the phone comes from the stored account and is copied into
            // etPhone before sendVerifyApi runs.
            etPhone = phone
            sendVerifyApi(it, "log_off")
        }
    }

    fun logout() {
        // When initRealEmpty returns false, no request is sent. Its checks live in the base class.
        if (!initRealEmpty()) return
        val phone = getPhone()
        getContext().delAccount(
            SendDelAccount(
                phone,
                etVerify,
                etRealName,
                etRealCode
            )
        ) {
        }
    }

}
