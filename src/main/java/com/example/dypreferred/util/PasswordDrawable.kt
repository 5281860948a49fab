package com.example.dypreferred.util

import android.graphics.drawable.Drawable

/**
 * The password eye icon with bounds at its intrinsic size, as setCompoundDrawables needs.
 */
fun getPasswordDrawable(drawable: Drawable): Drawable {
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    return drawable
}
