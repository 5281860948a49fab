/*
 * Retrofit service with one call that posts a JSON body to like a comment, as an Observable.
 */
package com.example.dypreferred.http

import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface APi {

    //评论点赞
    @POST("feed/detail/auth/likeComment")
    fun likeComment(@Body parmas: JsonObject): Observable<Any>

}
