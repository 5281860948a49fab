/*
 * Supplies the shared list layout to subclasses, which still implement initView. initTitle tints
 * the title bar and hands the bar's views to StatusBarUtils.
 */
package com.example.dypreferred.base

import androidx.core.content.ContextCompat
import com.example.baseui.util.StatusBarUtils
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ActivityBaseRecyclerViewBinding

/**
 * A titled screen whose content is one list, rvBase.
 */
abstract class BaseRecyclerViewActivity : AbstractDataBindingActivity<ActivityBaseRecyclerViewBinding>() {
    override fun getLayoutId() = R.layout.activity_base_recycler_view

    fun initTitle(title: String, color: Int) {
        val titleBar = mViewBinding.inRecyclerViewTitle
        // The color argument is a colour resource id, resolved through ContextCompat, not a colour
        // value.
        titleBar.clTitle.setBackgroundColor(ContextCompat.getColor(this, color))
        StatusBarUtils.initTitle(this, titleBar.tvTitle, titleBar.ivBack, titleBar.clTitle, title)
    }
}
