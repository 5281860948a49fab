/*
 * Verification-code observers that mirror the dialog ones, with a 60-step, one-second countdown on
 * success and an immediate re-enable on failure. The AddLoginActivity variant writes its label to
 * mViewBinding.itemBtn.btnSmall but enables the separately passed View, so the two targets may
 * differ. The LoginActivity variant writes to and enables the same TextView. Ticks run on the IO
 * dispatcher and switch to Main for every text change. The final reset happens only after all 60
 * ticks.
 */
package com.example.dypreferred.ui.login

import android.view.View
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
import android.widget.TextView

class SendVerifyObserver(private val activity: AddLoginActivity, private val view : View) :
    MyObserver<String>(activity, false) {

        override fun onSuccess(verfityResult: String) {
            activity.launch {
                withContext(Dispatchers.IO) {
                    (59 downTo 0).asFlow().onEach {
                        withContext(Dispatchers.Main){
                            // Text goes to the binding's button rather than to view, because view
                            // is a plain View with no text.
                            activity.mViewBinding.itemBtn.btnSmall.text = "重新发送(${it}s)"
                        }
                        delay(1000)
                    }.collect()
                }
                activity.mViewBinding.itemBtn.btnSmall.text = "获取验证码"
                // view is not touched during the countdown and is enabled only here, after the
                // last tick.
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

/**
 * 获取验证码回调
 */
class LoginActivitySendVerifyObserver(private val activity: LoginActivity,private val view:TextView):MyObserver<String>(activity,false) {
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
