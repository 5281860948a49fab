/*
 * A coroutine body that sets the view's text to the resend label with the given number of seconds.
 */
package com.example.dypreferred.ui.login

import android.widget.TextView

import kotlinx.coroutines.CoroutineScope

internal class ResendCountdown(private val view: TextView, private val seconds: Int) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.text = "重新发送(${seconds}s)"
    }
}
