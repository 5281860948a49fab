/*
 * Handles the register response for RegisterActivity. Success toasts, logs the returned string and
 * finishes the activity. Failure logs and toasts the server message and leaves the form open for
 * another try.
 */
package com.example.dypreferred.ui.login

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class RegisterActivityRegisterObserver(private val registerActivity: RegisterActivity) :
    MyObserver<String>(registerActivity, false) {
    override fun onSuccess(verfityResult: String) {
        ToastUtil.shortToast("注册成功，请登录！")
        LogUtils.d("TAG$verfityResult")
        registerActivity.finish()
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        ToastUtil.shortToast(errorMsg)
    }
}
