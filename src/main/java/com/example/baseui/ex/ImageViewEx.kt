package com.example.baseui.ex

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads [url] (a link, file, resource id or drawable, as Glide takes it) into the image; with no url the image keeps
 * the layout's placeholder.
 */
fun ImageView.setUrl(url: Any?) {
    if (url == null || url == "") return
    Glide.with(this).load(url).into(this)
}

/** As [setUrl], centre-cropped with corners of [radius] px. */
fun ImageView.setCornerUrl(url: Any?, radius: Int) {
    if (url == null || url == "") return
    Glide.with(this).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(this)
}

/** As [setUrl], cropped to a circle. */
fun ImageView.setCircleUrl(url: Any?) {
    if (url == null || url == "") return
    Glide.with(this).load(url).circleCrop().into(this)
}
