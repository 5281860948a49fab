/*
 * Hosts ShoppingCartFragment alone in the shared base-fragment layout, adding it into
 * baseFragmentContainer when the activity is first created.
 */
package com.example.dypreferred.ui.shoppingcart

import android.os.Bundle
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityBaseFragmentBinding

/**
 * 购物车 (/goods/cart): the cart tab's fragment on a screen of its own.
 */
class ShoppingCartActivity : AbstractDataBindingActivity<ActivityBaseFragmentBinding>() {
    override fun getLayoutId() = R.layout.activity_base_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the fragment itself, so adding another here
        // would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.baseFragmentContainer, ShoppingCartFragment())
            .commitAllowingStateLoss()
    }
}
