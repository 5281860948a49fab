/*
 * ARouter provider contract that builds a service of a given interface bound to a base URL.
 */
package com.example.dypreferred.retrofit

import com.alibaba.android.arouter.facade.template.IProvider

interface IApiServiceProvider : IProvider {
    fun <S : Any> createService(serviceClass: Class<S>, url: String): S
}
