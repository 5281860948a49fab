/*
 * Sends a coupon-receive request for one coupon id through the default network service, composed
 * with RxHelper's observableIO2Main for the given context, and shows a short toast when the
 * request fails.
 */
@file:JvmName("CouponViewHolderKt")

package com.example.dypreferred.ui.shoppingservice.viewholder

import android.content.Context
import bean.send.SendCouponReceive
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.google.gson.JsonObject

internal fun couponReceive(context: Context,id:Int){
    // The id is sent as a string, and the other request fields are the same constants on every
    // call.
    NetworkHelper.getDefault().couponReceive(SendCouponReceive(id.toString(), 1, "", 10, 1, 1))
        .compose(RxHelper.observableIO2Main<JsonObject>(context))
        .subscribe(object :MyObserver<JsonObject>(context, false){
            override fun onSuccess(result: JsonObject) {

            }

            override fun onFailure(code: Int, errorMsg: String) {
                ToastUtil.shortToast(errorMsg)
            }

        })
}
