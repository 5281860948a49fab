/*
 * Suspend Retrofit call that uploads an image as a JSON body and returns the result wrapped in
 * BaseResponse.
 */
package com.example.dypreferred.retrofit

import com.example.baseui.base.BaseResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface UploadApi {

    /**
     * 通用图片上传
     */

    @POST("app/upload")
    suspend fun uploadImage(@Body parmas: JsonObject): BaseResponse<UploadImageResponse>

}
