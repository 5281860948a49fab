/*
 * Base for the message-tab screens that share one layout with a title bar, the list
 * rvMessageContent and the bottom bar llBottom. initView does nothing here; subclasses override it
 * and call initBaseView to set the title, wire the back arrow to finish, and show or hide
 * llBottom.
 */
package com.example.dypreferred.ui.shoppingmessage

import android.os.Bundle
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityMessageTabContentBinding

open class MessageTabContentActivity : AbstractDataBindingActivity<ActivityMessageTabContentBinding>() {

    override fun initView(savedInstanceState: Bundle?) {}

    //设置title
    open fun initBaseView(title: String, viewVisible: Int) {
        setStatusBarHeight(mViewBinding.inMessageTabTitle.clTitle)
        mViewBinding.inMessageTabTitle.tvTitle.text = title
        mViewBinding.inMessageTabTitle.ivBack.multiClickListener{
            finish()
        }

        // Takes a View visibility constant as is, so View.GONE hides the bar and View.VISIBLE
        // shows it.
        mViewBinding.llBottom.visibility = viewVisible
    }

    override fun getLayoutId() = R.layout.activity_message_tab_content

}
