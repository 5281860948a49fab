/*
 * Handles the reply to the login dialog's login request. On success it stores the returned token
 * through AppContext, calls initMessage(true) on the activity and dismisses the dialog if one was
 * given. On failure it logs the error and shows it as a toast. The LoginActivity variant dismisses
 * the dialog before calling initMessage.
 */
package com.example.dypreferred.ui.login

import bean.reuslt.LoginData

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.dialog.EverythingDialogFragment
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

//登录观察者
class DialogLoginObserver(
    private val activity: AddLoginActivity,
    private val dialog: EverythingDialogFragment?
) : MyObserver<LoginData>(activity, true) {

    override fun onSuccess(loginResult: LoginData) {
        // The token is set first, so it is already stored by the time initMessage runs in either
        // class.
        AppContext.setAccessToken(loginResult.token)
        activity.initMessage(true)
        dialog?.dismiss()
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG" + code + " + " + errorMsg)
        ToastUtil.shortToast(errorMsg)
    }
}

internal class LoginActivityDialogLoginObserver(
    private val activity: LoginActivity,
    private val fragment: EverythingDialogFragment?
) : MyObserver<LoginData>(activity, true) {
    override fun onSuccess(loginResult: LoginData) {
        AppContext.setAccessToken(loginResult.token)
        fragment?.dismiss()
        activity.initMessage(true)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        ToastUtil.shortToast(errorMsg)
    }
}
