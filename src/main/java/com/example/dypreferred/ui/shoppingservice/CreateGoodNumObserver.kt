/*
 * Handles the create_good_num request that VipNumberActivity sends while building its view, and
 * only logs it: the JSON result on success, or the code and message on failure.
 */
package com.example.dypreferred.ui.shoppingservice

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.google.gson.JsonObject

class CreateGoodNumObserver(activity: VipNumberActivity) : MyObserver<JsonObject>(activity,false){
    override fun onSuccess(result: JsonObject) {
        LogUtils.d("create_good_num"+result)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG"+code.toString()+" + "+errorMsg)
    }
}
