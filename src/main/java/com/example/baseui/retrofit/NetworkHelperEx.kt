/*
 * Exposes apiUrl, created by NetworkHelper.getDefault() on first access.
 */
package com.example.baseui.retrofit

import api.ApiUrl

/**
 * SYNCHRONIZED mode runs the initializer under a lock exactly once; every later read returns the
 * same instance.
 */
val apiUrl by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
    NetworkHelper.getDefault()
}
