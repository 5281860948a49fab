/*
 * ARouter provider contract that exposes a Gson instance and converts between JSON strings, maps
 * and objects.
 */
package com.example.dypreferred.util.ex

import com.alibaba.android.arouter.facade.template.IProvider
import com.google.gson.Gson
import java.lang.reflect.Type

interface GsonService : IProvider {

    val  gson:Gson

    fun transToMap(json: String): Map<String, *>?

    fun toJson(any:Any) :String
    fun <T> fromJson(json: String, classOfT: Class<T>): T

    /**
     * Takes a reflective Type, so generic targets such as lists can be parsed.
     */
    fun <T : Any> fromJson(json: String, typeOfT: Type): T
}
