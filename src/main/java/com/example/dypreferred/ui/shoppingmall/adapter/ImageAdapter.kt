/*
 * Feeds a banner from a list of image urls, loading each page's url into the holder's imageView
 * through setUrl.
 */
package com.example.dypreferred.ui.shoppingmall.adapter

import com.example.baseui.ex.setUrl
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner of image urls.
 */
class ImageAdapter(images: List<String>) : BannerImageAdapter<String>(images) {
    override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
        holder.imageView.setUrl(data)
    }
}
