/*
 * Screen that inflates activity_suggestion through the data-binding base class, with an empty
 * initView and no behavior of its own.
 */
package com.example.dypreferred.ui.shoppingfunction

import android.os.Bundle
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivitySuggestionBinding

class SuggestionActivity : AbstractDataBindingActivity<ActivitySuggestionBinding>() {
    override fun getLayoutId() = R.layout.activity_suggestion
    override fun initView(savedInstanceState: Bundle?) {
    }
}
