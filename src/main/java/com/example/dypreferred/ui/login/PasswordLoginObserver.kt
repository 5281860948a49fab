/*
 * Handles the password-login response for AddLoginActivity: success stores the returned token and
 * calls initMessage(true), while failure is logged and either opens the activity's verification
 * dialog for code 410 or shows the server message.
 */
package com.example.dypreferred.ui.login

import bean.reuslt.LoginData

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class PasswordLoginObserver(private val activity: AddLoginActivity):
    MyObserver<LoginData>(activity, true) {

    override fun onSuccess(loginResult: LoginData) {
        AppContext.setAccessToken(loginResult.token)
        activity.initMessage(true)

    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        // 410: the account needs an extra verification step
        if(code == 410){
            activity.createVerityDialog()
        }else{
            ToastUtil.shortToast(errorMsg)
        }

    }
}
