package com.example.baseui.util.util

import android.content.Context
import java.io.File

/**
 * Clears the app's caches.
 */
object DataCleanManager {

    /** Deletes everything in the internal and the external cache folder. */
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
