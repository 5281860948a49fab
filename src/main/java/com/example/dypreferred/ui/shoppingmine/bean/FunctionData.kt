/*
 * Holds one function entry's title, icon drawable, route path and value string, serializable.
 */
package com.example.dypreferred.ui.shoppingmine.bean

import android.graphics.drawable.Drawable

import java.io.Serializable

data class FunctionData(
    var title: String,
    var drawable: Drawable,
    var path: String,
    var value: String,
) : Serializable
