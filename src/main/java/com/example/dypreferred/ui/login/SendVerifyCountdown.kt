/*
 * Shows one countdown tick on the view on the main thread, then suspends the caller for one
 * second.
 */
package com.example.dypreferred.ui.login

import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

//设置验证码倒计时
suspend fun sendVerifyCountdown(view: TextView, seconds: Int) {
    withContext(Dispatchers.Main)
    {
        view.text = "重新发送(${seconds}s)"
    }
    delay(1000)
}
