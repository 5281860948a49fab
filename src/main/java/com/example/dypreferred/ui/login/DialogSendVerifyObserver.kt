/*
 * Observers for a verification-code request, one bound to AddLoginActivity and one to
 * LoginActivity, each driving a TextView. On success each starts a coroutine through
 * activity.launch that counts from 59 down to 0 on the IO dispatcher and hops to Main for every
 * label update, then restores the prompt text and re-enables the view. On failure they log, toast
 * the message and re-enable the view at once.
 */
package com.example.dypreferred.ui.login

import android.widget.TextView
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.launch
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class DialogSendVerifyObserver(private val activity: AddLoginActivity,private val view : TextView) :
    MyObserver<String>(activity, false) {

        override fun onSuccess(verfityResult: String) {
            activity.launch {
                withContext(Dispatchers.IO) {
                    (59 downTo 0).asFlow().onEach {
                        // The view may only be written on Main, not on the IO thread that runs the
                        // flow.
                        withContext(Dispatchers.Main){
                            view.text = "重新发送(${it}s)"
                        }
                        delay(1000)
                    }.collect()
                }
                // Reached only after the countdown's withContext has returned.
                view.text = "获取验证码"
                view.isEnabled = true
            }
            LogUtils.d("TAG"+verfityResult)
        }

        override fun onFailure(code: Int, errorMsg: String) {
            LogUtils.d("TAG"+"$code + $errorMsg")
            ToastUtil.shortToast(errorMsg)
            view.isEnabled = true
        }

    }

class LoginActivityDialogSendVerifyObserver(private val activity: LoginActivity,private val view:TextView):MyObserver<String>(activity,false) {
    override fun onSuccess(verfityResult: String) {
        activity.launch{
            withContext(Dispatchers.IO){
                val flow = (59 downTo 0).asFlow() // 将其转换为流
                flow
                    .onEach { withContext(Dispatchers.Main){view.text="重新发送(${it}s)"} }
                    .onEach { delay(1000) } // 每次延时1秒(1000毫秒)
                    .collect()
            }
            view.text="获取验证码"
            view.isEnabled=true
        }
        LogUtils.d("TAG"+verfityResult)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG"+code+" + "+errorMsg)
        ToastUtil.shortToast(errorMsg)
        view.isEnabled=true
    }
}
