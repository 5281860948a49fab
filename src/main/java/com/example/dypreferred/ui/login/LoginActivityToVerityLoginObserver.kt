/*
 * Handles the Verity-login response for LoginActivity. Success stores the token and calls
 * initMessage(true), as the password path does. Every failure code is only logged and toasted,
 * with no special case.
 */
package com.example.dypreferred.ui.login

import bean.reuslt.LoginData

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class LoginActivityToVerityLoginObserver(private val loginActivity: LoginActivity) :
    MyObserver<LoginData>(loginActivity, true) {
    override fun onSuccess(loginResult: LoginData) {
        AppContext.setAccessToken(loginResult.token)
        loginActivity.initMessage(true)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        ToastUtil.shortToast(errorMsg)
    }
}
