/*
 * Handles the password-login response for LoginActivity. On success it stores the returned token
 * and then calls initMessage(true) on the activity. On failure it either opens a dialog or shows
 * the server's message.
 */
package com.example.dypreferred.ui.login

import bean.reuslt.LoginData

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class LoginActivityToPasswordLoginObserver(private val loginActivity: LoginActivity) :
    MyObserver<LoginData>(loginActivity, true) {
    override fun onSuccess(loginResult: LoginData) {
        LogUtils.d("okhttp loginActivityTAG$loginResult")
        AppContext.setAccessToken(loginResult.token)
        loginActivity.initMessage(true)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("okhttp loginActivityTAG$code + $errorMsg")
        // Code 410 opens the activity's verification dialog in place of a toast, and every other
        // code only toasts errorMsg.
        if (code == 410) {
            loginActivity.createVerityDialog()
        } else {
            ToastUtil.shortToast(errorMsg)
        }
    }
}
