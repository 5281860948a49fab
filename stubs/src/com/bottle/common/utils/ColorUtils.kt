// Local stand-in for the outside utility library com.bottle.common.utils (no registry serves it):
// a colour resource read through ContextCompat, as a plain function and as a Context extension.
package com.bottle.common.utils

import android.content.Context
import androidx.core.content.ContextCompat

fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

@JvmName("getColorOf")
fun Context.getColor(id: Int): Int = ContextCompat.getColor(this, id)
