package com.example.dypreferred.util

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

private fun build(path: String): Postcard = ARouter.getInstance().build(path)

fun intentActivity(path: String) {
    build(path).navigation()
}

@JvmName("intentActivityOf")
fun String.intentActivity() = intentActivity(this)

/** Opens this path with value under the path itself, as its screen reads it. */
fun String.intentActivity(value: String?) = intentActivity(this, this, value)

fun intentActivity(path: String, key: String, orderId: Int) {
    build(path).withInt(key, orderId).navigation()
}

fun intentActivity(path: String, key: String, value: Boolean) {
    build(path).withBoolean(key, value).navigation()
}

fun intentActivity(path: String, key: String, value: String?) {
    build(path).withString(key, value).navigation()
}

fun intentActivity(path: String, key: String, value: Serializable?) {
    build(path).withSerializable(key, value).navigation()
}

@JvmName("intentActivityOf")
fun String.intentActivity(key: String, value: Serializable?) = intentActivity(this, key, value)

/**
 * A web page: the url goes under the path itself and the title under key, as WebViewActivity reads them.
 */
fun intentActivity(path: String, key: String, value: String, title: String) {
    build(path).withString(path, value).withString(key, title).navigation()
}

/**
 * Opens path as the only screen of a new task.
 */
fun intentActivityClear(path: String) {
    build(path).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
}

fun intentActivityClearLogin() = intentActivityClear("/login/login")

/**
 * Hands value back to the screen that started activity and closes it.
 */
fun intentResult(activity: Activity, key: String, orderId: Serializable?) {
    intentResultNo(activity, key, orderId)
    activity.finish()
}

@JvmName("intentResultOf")
fun Activity.intentResult(key: String, orderId: Serializable?) = intentResult(this, key, orderId)

/**
 * Sets the result without closing; the callers do that from finish().
 */
fun intentResultNo(activity: Activity, key: String, orderId: Serializable?) {
    activity.setResult(Activity.RESULT_OK, Intent().putExtra(key, orderId))
}

@JvmName("intentResultNoOf")
fun Activity.intentResultNo(key: String, orderId: Serializable?) = intentResultNo(this, key, orderId)
