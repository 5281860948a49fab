/*
 * Screen that inflates activity_search_certified through the data-binding base class, with an
 * empty initView and no behavior of its own.
 */
package com.example.dypreferred.ui.shoppingfunction

import android.os.Bundle
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivitySearchCertifiedBinding

class SearchCertifiedActivity : AbstractDataBindingActivity<ActivitySearchCertifiedBinding>() {
    override fun getLayoutId() = R.layout.activity_search_certified
    override fun initView(savedInstanceState: Bundle?) {
    }
}
