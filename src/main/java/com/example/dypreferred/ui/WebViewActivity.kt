/*
 * Shows a routed URL in a WebView with JavaScript, DOM storage and zoom enabled. A title bar
 * appears only when a title was passed.
 */
package com.example.dypreferred.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baseui.util.StatusBarUtils
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityWebViewBinding

class WebViewActivity : AbstractDataBindingActivity<ActivityWebViewBinding>() {

    /**
     * JvmField exposes a plain field, as ARouter autowiring needs for Kotlin properties; the value
     * stays empty if no extra arrives.
     */
    @JvmField
    @Autowired(name = "/set/web_view")
    var url: String = ""

    @JvmField
    @Autowired(name = "set_web_view_title")
    var title: String = ""

    override fun getLayoutId() = R.layout.activity_web_view

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.webView.loadUrl(url)
        val settings = mViewBinding.webView.settings
        settings.defaultTextEncodingName = "utf-8"
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // An empty title hides the whole title bar.
        if (title.isNullOrEmpty()) {
            mViewBinding.inWbTitle.clTitle.visibility = View.GONE
        } else {
            StatusBarUtils.initTitle(this@WebViewActivity, mViewBinding.inWbTitle.tvTitle, mViewBinding.inWbTitle.ivBack, mViewBinding.inWbTitle.clTitle, title)
            // Only the page titled 隐私政策 (privacy policy) is not zoomed out to fit the screen.
            settings.loadWithOverviewMode = title != "隐私政策"
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen, even to the background, closes it, so returning shows the previous
        // screen.
        this@WebViewActivity.finish()
    }
}
