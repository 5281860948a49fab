/*
 * Handles the user info returned after login and passes its accid and token to
 * activity.initLoginIm only when info exists and both values are non-empty. Failures are ignored.
 */
package com.example.dypreferred.ui.login

import android.content.Context

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.bean.reuslt.ResultWyUser

class WyUserObserver(private val activity: AddLoginActivity, context: Context) : MyObserver<ResultWyUser>(context, false) {

    override fun onSuccess(result: ResultWyUser) {
            LogUtils.d("initWyUSer" + result)
            if (result.info != null &&!result.info!!.accid.isNullOrEmpty()&&!result.info!!.token.isNullOrEmpty()){
                activity.initLoginIm(result.info!!.accid, result.info!!.token)
            }
    }

    override fun onFailure(code: Int, errorMsg: String) {
    }
}
