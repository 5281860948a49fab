/*
 * Handles the "send verification code" button. sendVerify disables the TextView, checks the phone
 * number through initEmptyPhone, and either re-enables the view or starts a 60-second countdown.
 * downToVerify runs the countdown on the main thread, rewriting the button text every second. Once
 * the countdown finishes, it restores the text and enables the view again.
 */
package com.example.baseui.util

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.example.baseui.util.util.ToastUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * bindType and context are not read here; the view stays disabled from this point until the
 * countdown finishes or validation fails.
 */
fun sendVerify(v: TextView, bindType: String, phone: String, context: Context) {
    //发送验证码开始
    v.isEnabled = false
    if (!initEmptyPhone(phone)) {
        // Re-enables the button straight away on a failed check, because no countdown will run to
        // enable it later.
        v.isEnabled = true
        return
    }
    downToVerify(v)
}

fun downToVerify(v:TextView){
    // Runs in GlobalScope, so the countdown is tied to no lifecycle and keeps updating the
    // TextView after its screen is gone.
    GlobalScope.launch {
        withContext(Dispatchers.IO) {
        }
        // Creating and starting the timer on Dispatchers.Main keeps its callbacks on the thread
        // that may touch the TextView.
        withContext(Dispatchers.Main) {
            // 开始倒计时
            var myTimer: DyCountDownTimer? = null
            // The total is 60 * 1000 = 60000 ms with a 1000 ms tick, so the label counts down from
            // about 59 to 1.
            myTimer = object : DyCountDownTimer(60 * 1000.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the fraction; for example, 59500 ms left shows
                    // "重新发送(59)".
                    val tempStr = millisUntilFinished / 1000
                    v.text = "重新发送($tempStr)"
                    v.setTextColor(Color.WHITE)
                }

                // Restores the idle label and enables the button; downToVerify never disables the
                // view itself, so the caller must do that first.
                override fun onFinish() {
                    v.text = "发送"
                    v.isEnabled = true
                    v.setTextColor(Color.WHITE)
                    // Cancels through the stored reference and then clears it, so the finished
                    // timer is not reached through this variable again.
                    myTimer!!.cancel()
                    myTimer = null
                }
            }.start()
        }
    }

}
//检测手机号是否为空及格式是否正确
fun initEmptyPhone(phone: String): Boolean {
    if (phone.isEmpty()) {
        ToastUtil.shortToast("请输入手机号")
        return false
    }
    // Runs only for non-empty input; the format rule comes entirely from StrUtil.isPhone.
    if (!StrUtil.isPhone(phone)) {
        ToastUtil.shortToast("请输入正确手机号")
        return false
    }
    // true means the caller may go on to send; every false path has already shown the user a
    // toast.
    return true
}
