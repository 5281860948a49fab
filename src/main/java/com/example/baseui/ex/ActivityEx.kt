/*
 * Adds helpers on Context, Activity, Fragment and Bundle that avoid acting on a null, finishing or
 * destroyed Activity. Permission requests go from a Fragment to its host FragmentActivity and then
 * to PermissionUtil with a PermissionX builder. showLoadingDialog shows a CustomWaitDialog and
 * ties its dismissal to the activity's onDispose hook. Most guards check only whether the receiver
 * itself is an Activity; getActivity is the one helper that unwraps ContextWrapper layers.
 */
package com.example.baseui.ex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.baseui.R
import com.example.baseui.util.dialog.CustomWaitDialog
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.PermissionUtil
import com.example.dypreferred.util.ex.onDispose
import com.permissionx.guolindev.PermissionX
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Returns the receiver, or a new empty Bundle when it is null, so callers never need a null check;
 * changes written to that new Bundle are not kept by this function.
 */
fun Bundle?.toSafe(): Bundle {
    return this ?: Bundle()
}

/**
 * 开启权限请求，在FragmentActivity中
 */
fun FragmentActivity.requestPermission(permissions: Array<String>, block: () -> Unit) {
    // Builds a PermissionX request for the given permissions and hands it to
    // PermissionUtil.continueBuilder along with this activity; when block runs, and whether it
    // runs at all, depends on that helper.
    PermissionUtil.continueBuilder(this, PermissionX.init(this).permissions(*permissions)) {
        block.invoke()
    }
}

/**
 * 开启权限请求，在Fragment中
 */
fun Fragment.requestPermission(permissions: Array<String>, block: () -> Unit) {
    // requireActivity throws IllegalStateException if the fragment is not attached, so call this
    // only while the fragment has a host.
    requireActivity().requestPermission(permissions, block)
}


/**
 * 直接使用Activity对象
 */
fun Context.getActivity(): Activity? {
    // Walks down the wrapper chain; for example, a ContextThemeWrapper around an Activity fails
    // the first check and then returns its baseContext, which is the Activity.
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }

        context = context.baseContext
    }
    // Reached when the chain ends in a non-wrapper base context without meeting an Activity, as
    // with an Application context, whose base is not an Activity.
    return null
}
fun Context.finish(){
    if (this is Activity){
        // Inside this extension, this.finish() resolves to the Activity member function, because
        // members win over extensions, so it does not recurse; a wrapped Activity is not unwrapped
        // and is left running.
        if (!this.isFinishing && !isDestroyed) this.finish()
    }
}
// 展示loading
@JvmOverloads
fun Context.showLoadingDialog(msg: String = "加载中...", cancelable: Boolean = false): CustomWaitDialog? {
    return try {
        // Both check calls throw IllegalStateException, which the catch below turns into a null
        // result, so no dialog is created for a finishing or destroyed Activity.
        check(!(this is Activity && (isFinishing || isDestroyed))) { "context is destroyed" }
        check(isMainThread()) { "call from wrong thread" }
        val pd = CustomWaitDialog(this, R.style.NetworkCustomHttpWaitDialog, msg)
        pd.setCancelable(cancelable)
        pd.show()
        (this as? ComponentActivity)?.onDispose {
            if (pd.isShowing) pd.dismiss()
        }
        return pd
    } catch (e: Throwable) {
        e.printStackTrace()
        LogUtils.d("showLoading", e.message)
        null
    }
}
// 判断安全调用
fun Context?.safeContext(func: () -> Unit) {
    // A null receiver, or an Activity that is finishing or destroyed, skips func without any
    // signal; other contexts, such as an Application, always run it.
    if (this == null) return
    if (this is Activity) {
        if (isDestroyed || isFinishing) {
            return
        }
    }
    func.invoke()
}
// 判断Activity安全调用
@OptIn(ExperimentalContracts::class)
fun <R> Context.isSafeActivity(func: (Activity) -> R): R? {
    // The AT_MOST_ONCE contract lets callers do things such as assign a val inside func, which the
    // compiler would otherwise reject.
    contract{
        callsInPlace(func, InvocationKind.AT_MOST_ONCE)
    }
    if (this is Activity){
        if (!isDestroyed && !isFinishing){
           return func.invoke(this)
        }
    }
    // Also returned when func itself returns null, so a null result does not tell the caller
    // whether func ran.
    return null
}
