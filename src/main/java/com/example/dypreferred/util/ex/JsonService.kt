/*
 * Top-level accessors that look up the JSON services from ARouter, plus reified helpers that build
 * the full generic Type of T with an anonymous TypeToken.
 */
@file:JvmName("JsonService")

package com.example.dypreferred.util.ex

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken

/**
 * The provider is looked up on first access and then reused.
 */
val gson: GsonService by lazy {
    ARouter.getInstance().navigation(GsonService::class.java)
}

val json: SerializationService by lazy {
    ARouter.getInstance().navigation(SerializationService::class.java)
}


/**
 * The anonymous TypeToken keeps T's type arguments, so a call such as fromJson<List<Foo>> gets a
 * full List<Foo> type.
 */
inline fun <reified T : Any>  GsonService.fromJson(input: String) = fromJson<T>(input, object : TypeToken<T>() {}.type)

/**
 * A String receiver is parsed as is; any other value is first written to JSON, then read back as
 * T, for example a map into a data class.
 */
inline fun <reified T : Any> Any.transform() = gson.fromJson<T>(
    if (this is String) {
        this
    } else {
        gson.toJson(this)
    },
    object : TypeToken<T>() {}.type
)
