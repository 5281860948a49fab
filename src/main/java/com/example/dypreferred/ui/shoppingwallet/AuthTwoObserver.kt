/*
 * Receives the result of the authTwo request sent by RealPersonActivity. A success is only logged
 * under the activity's TAG, while onFailure turns the response code into a fixed message and shows
 * it as a short toast.
 */
package com.example.dypreferred.ui.shoppingwallet

import bean.reuslt.ResultAuthTwo
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class AuthTwoObserver(
    private val activity: RealPersonActivity,
) : MyObserver<ResultAuthTwo>(activity, false) {
    override fun onSuccess(result: ResultAuthTwo) {
        LogUtils.d(activity.TAG + " resultUserInfo + " + result)

    }


    override fun onFailure(code: Int, errorMsg: String) {
        var msg = errorMsg
        // Any code not matched below, for example 500, keeps the server's errorMsg as the toast
        // text.
        when (code) {
            200 -> {
                msg ="操作成功"
            }
            201 -> {
                msg ="手机号和姓名不一致，手机号和证件号不一致"
            }
            202 -> {
                msg ="⼿机号和姓名⼀致，⼿机号和证件号不⼀致"
            }
            203 -> {
                msg ="⼿机号和证件号⼀致，⼿机号和姓名不⼀致"
            }
            204 -> {
                msg ="其他不⼀致"
            }
            301 -> {
                msg ="查⽆记录"
            }
            101 -> {
                msg ="验证通过"
            }
        }

        ToastUtil.shortToast(msg)
    }
}
