/*
 * Sends a red-packet message request and reports the result to the given activity. A 200 status
 * with a non-empty redid closes the activity, while an empty redid or a non-200 status shows the
 * server's msg in a toast. An HTTP error with a body shows the msg field of its JSON body. An
 * unparsable body or any non-HTTP error shows a generic message.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.app.Activity
import android.widget.Toast
import bean.reuslt.ResultRedPack
import bean.send.SendCustomMsg
import com.example.baseui.base.BaseResponse
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.functions.Consumer
import retrofit2.HttpException

fun sendRedPackage(activity: Activity, sendCustomMsg: SendCustomMsg) {

    val observable = NetworkHelper.getDefault().send_red_packet_msg(sendCustomMsg)
        .compose(RxHelper.observableIO2Main(activity))
    observable.subscribe(Consumer<BaseResponse<ResultRedPack>?> { response ->

        if (response?.status == 200) {
            // With status 200 but null data, nothing is shown and the activity stays open.
            val result: ResultRedPack? = response.data
            result?.let {
                if (result.redid.isEmpty()) {
                    // Both branches show the same data msg, so code 6109 makes no visible
                    // difference.
                    if (result.code == 6109)
                        Toast.makeText(activity, response.data?.msg, Toast.LENGTH_SHORT)
                            .show()
                    else
                        Toast.makeText(activity, response.data?.msg, Toast.LENGTH_SHORT)
                            .show()
                } else {
                    activity.finish()
                }
            }
        } else {
            Toast.makeText(activity, response?.msg, Toast.LENGTH_SHORT).show()
        }

    }, Consumer<Throwable?> { e ->
        val gson = Gson()
        if (e is HttpException) {    //  HTTP错误
            val body = e.response()?.errorBody()
            // An HTTP error without a body ends here with no message.
            if (body == null) return@Consumer
            val str = body.string()
            if (str != null) {
                try {
                    // Non-JSON bodies or a missing msg field throw here and get a generic message
                    // in the catch.
                    val resultJson =
                        gson.fromJson(str, JsonObject::class.java)
                    val resultTip = resultJson["msg"].asString
                    if (resultTip != null)
                        Toast.makeText(activity, resultTip.toString(), Toast.LENGTH_SHORT)
                            .show()
                } catch (e: Exception) {
                    ToastUtil.shortToast("未知错误，请稍后再试")
                }
            }
        } else {
            // Network errors and all other non-HTTP failures get the same generic toast.
            ToastUtil.shortToast("未知错误，请稍后再试")
        }
    })
}
