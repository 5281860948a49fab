package com.example.baseui.util.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads [url] into [imageView] cropped to a circle.
 */
fun circleCropGlide(context: Context, url: String?, imageView: ImageView) {
    Glide.with(context).load(url).circleCrop().into(imageView)
}
