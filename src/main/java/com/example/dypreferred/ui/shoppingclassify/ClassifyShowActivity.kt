/*
 * Hosts the goods category screen: it wraps a ClassifyShowFragment, which receives productId as
 * its "id" argument, and adds it to baseFragmentContainer.
 */
package com.example.dypreferred.ui.shoppingclassify

import android.os.Bundle
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityBaseFragmentBinding

/**
 *
 * 商品分类.
 */
class ClassifyShowActivity: AbstractDataBindingActivity<ActivityBaseFragmentBinding>() {
    /**
     * Assigned by the generated ARouter injector, so it must stay a plain field.
     */
    @JvmField
    var productId: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_base_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bundle =Bundle()
        bundle.putString("id",productId)
        val fragment = ClassifyShowFragment()
        fragment.arguments =bundle
        // commitAllowingStateLoss commits even after the activity state has been saved, in which
        // case the add may be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .add(R.id.baseFragmentContainer, fragment)
            .commitAllowingStateLoss()
    }

}
