/*
 * Inserts a new MediaStore image row first, then streams the PNG into the URI it returns.
 */
package com.example.baseui.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import com.example.baseui.util.util.ToastUtil

/**
 * Saves [bitmap] as a PNG into the gallery and tells the user whether it worked.
 */
fun saveBitmap(bitmap: Bitmap, context: Context) {
    val values = ContentValues()
    // The millisecond timestamp gives each save its own name, as qr_<millis>.png.
    values.put(MediaStore.Images.Media.DISPLAY_NAME, "qr_${System.currentTimeMillis()}.png")
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    // True only when insert gave a URI, the stream opened, and compress returned true. use closes
    // the stream even if compress throws.
    val saved = uri != null && resolver.openOutputStream(uri)?.use {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
    } == true
    ToastUtil.shortToast(if (saved) "保存成功" else "保存失败")
}
