/*
 * Wraps an Android CountDownTimer by delegation. Its tick and finish callbacks are forwarded to
 * this class's abstract methods, so start can return the wrapper for chaining.
 */
package com.example.baseui.util

import android.os.CountDownTimer

/**
 * Count-down on the main thread, as [CountDownTimer], whose [start] returns this timer.
 */
abstract class DyCountDownTimer(millisInFuture: Long, countDownInterval: Long) {

    /**
     * Built once per instance with the constructor's duration. Calling start again restarts from
     * the full duration.
     */
    private val timer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // The this@ label is needed because plain onTick would call the inner object's own
            // method again.
            this@DyCountDownTimer.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            this@DyCountDownTimer.onFinish()
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start(): DyCountDownTimer {
        timer.start()
        return this
    }

    fun cancel() {
        timer.cancel()
    }
}
