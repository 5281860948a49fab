/*
 * Runs three network requests, each the same way: it takes a call from NetworkHelper.getDefault(),
 * applies RxHelper.observableIO2Main(context), subscribes with a MyObserver built from the context
 * and false, and passes the outcome to a callback supplied by the caller. The first two functions
 * use expression bodies, so they return whatever subscribe returns.
 */
package api

import android.content.Context

import bean.reuslt.ResultVersion

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.google.gson.JsonNull

/**
 *    黑名单接口
 */
fun getProhibitMembers(context: Context, mSessionId: String, getProhibit: ((Boolean, String) -> Unit)) =
    NetworkHelper.getDefault().get_blacks(mSessionId)
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(object : MyObserver<String>(context, false) {
            override fun onSuccess(result: String) {
                LogUtils.d("getProhibitMembers onSuccess")
                // The caller gets true with the raw response string, and checks the flag before
                // reading the string.
                getProhibit(true, result)
            }

            override fun onFailure(code: Int, errorMsg: String) {
                // On failure the same string parameter holds the error message instead, so only
                // the flag tells the two cases apart.
                getProhibit(false, errorMsg)
            }
        })

fun setProhibitMembers(context: Context, sendSetBlacks: String, setProhibit: ((Boolean) -> Unit)) =
    NetworkHelper.getDefault().set_blacks(sendSetBlacks)
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(object : MyObserver<JsonNull>(context, false) {
            override fun onSuccess(result: JsonNull) {
                setProhibit(true)
            }

            // The error code and the nullable message are dropped, so the caller sees only false.
            override fun onFailure(code: Int, error: String?) {
                setProhibit(false)
            }

        })

/**
 * This function has a block body, so it returns Unit rather than the subscribe result.
 */
fun getVersionCode(context: Context) {
    NetworkHelper.getDefault().version("1101", "")
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(object : MyObserver<ResultVersion>(context, false) {
            override fun onSuccess(result: ResultVersion) {
            }

            override fun onFailure(code: Int, errorMsg: String) {
            }
        })
}
