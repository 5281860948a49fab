/*
 * Handles the registerReset result for PasswordActivity. On success it toasts, sets RESULT_OK with
 * SEND_LOCATION_RESULT set to "password", and finishes. On failure, code 406 gets a fixed message
 * and any other code shows the server's text.
 */
package com.example.dypreferred.ui.login

import android.app.Activity
import android.content.Intent

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class PasswordActivityInitClickObserver(private val passwordActivity: PasswordActivity) :
    MyObserver<Boolean>(passwordActivity, false) {
    override fun onSuccess(loginResult: Boolean) {
        ToastUtil.shortToast("设置密码成功")
        val intent: Intent = Intent()
        intent.putExtra("SEND_LOCATION_RESULT", "password")
        // The result is set before finish() so the launching activity receives it along with the
        // extra.
        passwordActivity.setResult(Activity.RESULT_OK, intent)
        passwordActivity.finish()
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        if (code == 406) {
            ToastUtil.shortToast("新密码和旧密码一致,请重新修改密码！")
        } else {
            ToastUtil.shortToast(errorMsg)
        }
    }
}
