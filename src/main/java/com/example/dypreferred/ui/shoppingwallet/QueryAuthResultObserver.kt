/*
 * Handles the server's verdict on a face scan. The response carries no data, so onSuccess does
 * nothing and the outcome is read from the code passed to onFailure.
 */
package com.example.dypreferred.ui.shoppingwallet

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.util.intentActivityClear
import com.google.gson.JsonNull

class QueryAuthResultObserver(
    private val activity: RealPersonActivity,
) : MyObserver<JsonNull>(activity, false) {
    override fun onSuccess(result: JsonNull) {
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d(activity.TAG + " query_auth_result" + code + " + " + errorMsg)
        // Code 200 counts as passed: it refreshes user info, toasts, and then jumps to /home/home
        // through intentActivityClear; any other code toasts errorMsg.
        if(code!=200){
            ToastUtil.shortToast(errorMsg)
        }else{
            LogUtils.d(activity.TAG + " checkAuth,$")
            activity.initMessage()
            ToastUtil.shortToast("验证成功")
            intentActivityClear("/home/home")
        }

    }
}
