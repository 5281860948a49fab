/*
 * Shows the appointment screen, whose setup is only the shared title bar: initTitle pads it for
 * the status bar, sets the mine_appointment string as the title, hides the cart entry and finishes
 * the activity when back is tapped.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import android.view.View
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityAppointmentBinding

class AppointmentActivity:AbstractDataBindingActivity<ActivityAppointmentBinding>(){
    override fun getLayoutId(): Int =R.layout.activity_appointment

    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
    }

    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inAppointmentTitle.clTitle)
        mViewBinding.inAppointmentTitle.tvTitle.text = getString(R.string.mine_appointment)
        // The shared title layout carries a cart entry that this screen does not use.
        mViewBinding.inAppointmentTitle.llCart.visibility = View.GONE
        mViewBinding.inAppointmentTitle.ivBack.multiClickListener {
            finish()
        }
    }

}
