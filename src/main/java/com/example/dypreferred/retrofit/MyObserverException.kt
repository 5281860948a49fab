/*
 * IOException that carries a numeric error code with its message and is the base of the
 * DJNetException sentinel.
 */
package com.example.dypreferred.retrofit

import java.io.IOException

open class MyObserverException constructor(val code: Int, errorMessage: String?) : IOException(errorMessage)
