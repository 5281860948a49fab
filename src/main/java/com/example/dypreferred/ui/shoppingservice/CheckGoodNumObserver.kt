/*
 * Receives the result of the check_goodNum request that VipNumberActivity sends on search, and
 * only logs it: the JSON body on success, or the activity's TAG with the code and message on
 * failure.
 */
package com.example.dypreferred.ui.shoppingservice

import android.content.Context
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.google.gson.JsonObject

class CheckGoodNumObserver(private val activity: VipNumberActivity, context: Context) : MyObserver<JsonObject>(context,true){

    override fun onSuccess(result: JsonObject) {
        LogUtils.d("check_goodNum"+result)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d(activity.TAG+code.toString()+" + "+errorMsg)
    }
}
