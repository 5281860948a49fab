package com.example.baseui.listener.multiclick

import android.os.SystemClock
import android.view.View

/**
 * Click listener that drops a second click arriving within [MIN_CLICK_DELAY_TIME] ms of the last
 * one it let through. The first click always passes.
 */
abstract class OnMultiClickListener : View.OnClickListener {
    private var lastClickTime = 0L

    abstract fun onMultiClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now
            onMultiClick(v)
        }
    }

    companion object {
        const val MIN_CLICK_DELAY_TIME = 500L
    }
}
