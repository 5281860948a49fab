/*
 * Thread helpers: a block runs inline on the main thread, otherwise it is posted to one lazily
 * created main-looper Handler.
 */
package com.example.baseui.ex

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

fun runOnMainThread(block: Runnable) {
    if (isMainThread()) block.run() else mainHandler.post(block)
}
