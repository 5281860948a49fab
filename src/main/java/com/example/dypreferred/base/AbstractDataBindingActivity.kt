package com.example.dypreferred.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.example.baseui.util.util.ex.getStatusBarHeight
import com.example.baseui.util.util.ex.hideSoftInput

/**
 * A screen bound to its layout through data binding: routed extras are injected, then the layout is bound and
 * initView runs.
 */
abstract class AbstractDataBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var mViewBinding: B

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mViewBinding.lifecycleOwner = this
        initView(savedInstanceState)
    }

    fun setStatusBarHeight(view: View) = view.setStatusBarHeight()

    fun hideSoftInput() {
        currentFocus?.hideSoftInput()
    }
}

/**
 * Moves the view's content below the status bar.
 */
fun View.setStatusBarHeight() {
    setPadding(paddingLeft, paddingTop + getStatusBarHeight(), paddingRight, paddingBottom)
}
