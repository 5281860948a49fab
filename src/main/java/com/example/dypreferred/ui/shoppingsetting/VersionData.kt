/*
 * Returns a new, empty string list on each call.
 */
package com.example.dypreferred.ui.shoppingsetting

fun getVersionData(): List<String> {
        val list = mutableListOf<String>()
        return list
    }
