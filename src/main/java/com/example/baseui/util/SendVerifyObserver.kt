/*
 * Reacts to the result of a verification-code request. On success it starts the button countdown
 * from downToVerify, and on failure it shows the error and re-enables the button.
 */
package com.example.baseui.util

import android.content.Context
import android.widget.TextView

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

/**
 * The view is expected to be disabled before the request is made; this class only starts the
 * countdown or re-enables the view.
 */
class SendVerifyObserver(context: Context,private val v:TextView):MyObserver<String>(context,false){
    /**
     * downToVerify leaves the view disabled until its 60-second timer ends, which keeps the user
     * from requesting again meanwhile.
     */
    override fun onSuccess(verfityResult: String) {
        // 发送成功 重新开启倒计时
        downToVerify(v)
        LogUtils.d("TAG$verfityResult")
    }
    override fun onFailure(code: Int, errorMsg: String) {
        // The " + " is literal text, so code 500 with message "x" logs as "TAG500 + x".
        LogUtils.d("TAG$code + $errorMsg")
        ToastUtil.shortToast(errorMsg)
        // Re-enabling here matters because no countdown was started on this path to restore the
        // button.
        v.isEnabled = true
    }
}
