/*
 * Lets a suspended coroutine wait on a MyObserver request. Success resumes the continuation with
 * the result, and failure resumes it with a MyObserverException that carries the code and message.
 */
package com.example.baseui.ex

import android.content.Context

import com.example.baseui.retrofit.MyObserver
import com.example.dypreferred.retrofit.MyObserverException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

/**
 * Only one of the two callbacks should fire per instance, because resuming a continuation that has
 * already been resumed throws IllegalStateException.
 */
class AwaitDisposable(context: Context,cancelable: Boolean,msg:String,private val continuation: CancellableContinuation<Any>) :MyObserver<Any>(context,cancelable,msg){
    override fun onFailure(code: Int, errorMsg: String) {
        continuation.resumeWithException(MyObserverException(code, errorMsg))

    }

    override fun onSuccess(result: Any) {
        continuation.resume(result)
    }

}
