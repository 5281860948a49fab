/*
 * Unwraps BaseResponse payloads into values or exceptions, turns throwables into a message and
 * code, shows error toasts and normalises backend strings. The getOrThrow overloads chain
 * together: the no-argument form passes the sentinel, the exception form replaces it with the
 * response's own error, and the lambda form does the check.
 */
package com.example.dypreferred.retrofit

import com.example.baseui.base.BaseResponse
import com.example.baseui.util.util.RxExceptionUtil
import com.example.baseui.util.util.ToastUtil
import java.util.concurrent.CancellationException

/**
 * [BaseResponse.data]不能为空，请确认返回值data是否为!!等强制非空
 */
@Throws(MyObserverException::class)
fun <T : Any> BaseResponse<T>.getOrThrow(): T {
    return getOrThrow(DJNetException)
}

@Throws(Exception::class)
fun <T : Any> BaseResponse<T>.getOrThrow(onError: (BaseResponse<T>) -> Exception?): T {
    // Data comes back only when isSuccess holds and data is non-null; otherwise the lambda's
    // exception is thrown, or a RuntimeException if it returns null.
    return data?.takeIf { isSuccess } ?: throw (onError(this) ?: RuntimeException())
}

@Throws(Exception::class)
fun <T : Any> BaseResponse<T>.getOrThrow(exception: Exception?): T {
    // Code -11 identifies the sentinel, so status 401 with msg "expired" becomes
    // MyObserverException(401, "expired").
    val newException = if (exception is MyObserverException && exception.code == DJNetException.code) {
        MyObserverException(status, msg)
    } else {
        exception ?: RuntimeException()
    }
    return getOrThrow { newException }
}

//错误信息文案，错误码code
fun Throwable.createMessageAndCode(): Pair<String, Int> {
    val code = if (this is MyObserverException) {
        this.code
    } else {
        // Any throwable other than MyObserverException reports 600.
        600
    }
    val logMg = RxExceptionUtil.exceptionHandler(this).toSafe()
    return logMg to code
}

fun Throwable.errorToast(str: String) {
    // Coded errors show their own message, except 500, which falls through to the generic text; a
    // null message shows nothing.
    if (this is MyObserverException && code != 500) {
        message?.toast()
        return
    }
    // Cancellation stays silent, and coroutine cancellation is this same type on the JVM.
    if (this is CancellationException) {
        return
    }
    str.toast()
}

fun Throwable.errorLongToast(str: String) {
    if (this is MyObserverException && code != 500) {
        message?.longToast()
        return
    }
    if (this is CancellationException) {
        return
    }
    str.longToast()
}

/**
 * 一般为字符串或字符串数组来自后台接口，过滤空数据,给一个默认值
 * @param [defaultValue]：默认值，默认置空
 * @return [String]字符串类型参数
 */
fun String?.toSafe(defaultValue: String = ""): String {
    // Null, blank, or "null", "nil" or "undefined" in any case after trimming give the default, so
    // " NULL " becomes "".
    return if (this.isNullOrEmpty() || "null".equals(this.trim(), true) || "nil".equals(this.trim(), true) || "undefined".equals(this.trim(), true) || this.isNullOrBlank()) {
        defaultValue
    } else {
        this
    }
}

/**
 *  判断字符串是否是空的，true为空
 * @return [Boolean]判断结果
 */
fun String?.isNull(): Boolean {
    return this.isNullOrEmpty() || "null".equals(this.trim(), true) || "nil".equals(this.trim(), true) || "undefined".equals(this.trim(), true) || this.isNullOrBlank()
}

fun String.toast() {
    ToastUtil.shortToast(this)
}

fun String.longToast() {
    ToastUtil.longToast(this)
}
