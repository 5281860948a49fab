/*
 * Handles the reply to a user lookup request. On success it starts the IM login with the returned
 * accid and token; on failure it does nothing.
 */
package com.example.dypreferred.ui.login

import android.content.Context

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.bean.reuslt.ResultWyUser

internal class CreateWyObserver(private val activity: LoginActivity,context: Context) : MyObserver<ResultWyUser>(context, false) {
    override fun onSuccess(result: ResultWyUser) {
        LogUtils.d("initWyUSer")
        if (result.info != null) {
            //获取到IM用户信息
            if (!result.info!!.accid.isNullOrEmpty() && !result.info!!.token.isNullOrEmpty()) {
                activity.initLoginIm(result.info!!.accid, result.info!!.token)
            }
        }
    }

    override fun onFailure(code: Int, errorMsg: String) {
    }
}
