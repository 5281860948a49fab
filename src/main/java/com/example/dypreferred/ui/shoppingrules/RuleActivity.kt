/*
 * Shows the activity_rule layout through the data-binding base activity; initView sets nothing up,
 * so the screen is the inflated layout as is.
 */
package com.example.dypreferred.ui.shoppingrules

import android.os.Bundle
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityRuleBinding

class RuleActivity:AbstractDataBindingActivity<ActivityRuleBinding>(){
    override fun getLayoutId(): Int =R.layout.activity_rule
    override fun initView(savedInstanceState: Bundle?) {
    }

}
