package com.example.dypreferred.util

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Multipart form part named [key] holding the image file at [path]; null when there is no such file.
 */
fun createPartByPathAndKey(path: String, key: String): MultipartBody.Part? {
    val file = File(path)
    if (!file.isFile) return null
    return MultipartBody.Part.createFormData(key, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
}
