/*
 * Binds one rights entry from an IntentFragmentData: the drawable as the icon, tabName as the
 * title and tabValue as the short description, with no click listener.
 */
package com.example.dypreferred.ui.shoppingmember.viewholder

import bean.IntentFragmentData
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemVipRightsBinding

/**
 * 尊贵权益: icon, name and short tip of one right.
 */
class VipCenterRightViewHolder(override val mBinding: ItemVipRightsBinding) :
    BaseRegisterViewHolder<IntentFragmentData, ItemVipRightsBinding>(mBinding) {

    override fun bindData(data: IntentFragmentData, payloads: List<Any>) {
        mBinding.ivRight.setImageDrawable(data.drawable)
        mBinding.tvRightName.text = data.tabName
        mBinding.tvRightContent.text = data.tabValue
    }
}
