/*
 * Binds one row of the mine section from a TabStringDrawableBean, showing its drawable as the icon
 * and tabName as the text, with no click wiring of its own.
 */
package com.example.dypreferred.ui.shoppingmember.viewholder

import bean.viewholder.TabStringDrawableBean
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemVipOneselfBinding

/**
 * 我的: one row with its icon and name.
 */
class VipCenterOneselfViewHolder(override val mBinding: ItemVipOneselfBinding) :
    BaseRegisterViewHolder<TabStringDrawableBean, ItemVipOneselfBinding>(mBinding) {

    override fun bindData(data: TabStringDrawableBean, payloads: List<Any>) {
        mBinding.ivVip.setImageDrawable(data.drawable)
        mBinding.tvOneself.text = data.tabName
    }
}
