/*
 * Base for fragments bound to a layout through data binding. onCreateView injects the routed
 * arguments, inflates getLayoutId without attaching it to the container, and binds it to the view
 * lifecycle. initView runs afterwards in onViewCreated, once the view exists.
 */
package com.example.dypreferred.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

abstract class AbstractDataBindingFragment<B : ViewDataBinding> : Fragment() {
    lateinit var mViewBinding: B

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ARouter.getInstance().inject(this)
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Uses viewLifecycleOwner rather than the fragment, so that binding observers stop when
        // the view is destroyed while the fragment stays on the back stack.
        mViewBinding.lifecycleOwner = viewLifecycleOwner
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    /**
     * Pads the root below the status bar. Each call adds the height again.
     */
    fun setStatusBarHeight() = mViewBinding.root.setStatusBarHeight()

    fun setStatusBarHeight(view: View) = view.setStatusBarHeight()
}
