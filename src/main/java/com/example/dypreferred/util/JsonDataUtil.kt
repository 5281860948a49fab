package com.example.dypreferred.util

import android.content.Context

object JsonDataUtil {

    /** Text of the asset file [fileName]. */
    fun getJson(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
