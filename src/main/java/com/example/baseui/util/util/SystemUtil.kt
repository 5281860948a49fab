package com.example.baseui.util.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Device and package facts.
 */
object SystemUtil {

    /** The device's Android id, "" when it has none. */
    @SuppressLint("HardwareIds")
    fun getUdid(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** versionName of the installed package. */
    fun getVerName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
