/*
 * Receives the register response for LoginViewModel. It toasts the outcome, then posts true on
 * success or false on failure into the view model's isRegister LiveData.
 */
package com.example.dypreferred.ui.login

import android.content.Context

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class LoginViewModelRegisterObserver(
    context: Context,
    private val viewModel: LoginViewModel
) : MyObserver<String>(context, false) {
    override fun onSuccess(verfityResult: String) {
        ToastUtil.shortToast("注册成功")
        // postValue hands the update to the main thread, so it is safe even if this callback runs
        // on another thread.
        viewModel.isRegister().postValue(true)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        ToastUtil.shortToast(errorMsg)
        viewModel.isRegister().postValue(false)
    }
}
