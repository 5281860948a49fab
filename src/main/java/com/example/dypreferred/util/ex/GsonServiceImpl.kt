/*
 * Serves one Gson instance through the GsonService interface, with each method passing straight to
 * it; init does nothing.
 */
package com.example.dypreferred.util.ex

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The GsonService that ARouter hands out (see ARouter$$Providers$$app).
 */
@Route(path = "/json/gson")
class GsonServiceImpl : GsonService {

    override val gson = Gson()

    override fun init(context: Context?) {}

    /**
     * Parsed against Map, Gson builds maps for objects and doubles for numbers, and a JSON null
     * gives null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transToMap(json: String): Map<String, *>? = gson.fromJson(json, Map::class.java) as Map<String, *>?

    override fun toJson(any: Any): String = gson.toJson(any)

    override fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    override fun <T : Any> fromJson(json: String, typeOfT: Type): T = gson.fromJson(json, typeOfT)
}
