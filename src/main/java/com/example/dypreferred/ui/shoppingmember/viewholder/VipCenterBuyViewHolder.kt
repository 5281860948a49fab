/*
 * Binds one purchase plan from a two-string list and sets the container's selected state from the
 * selected flag.
 */
package com.example.dypreferred.ui.shoppingmember.viewholder

import bean.viewholder.SelectedListString
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemVipBuyBinding

/**
 * 购买选择: the plan's name and tip; the selected plan is drawn selected.
 */
class VipCenterBuyViewHolder(override val mBinding: ItemVipBuyBinding) :
    BaseRegisterViewHolder<SelectedListString, ItemVipBuyBinding>(mBinding) {

    override fun bindData(data: SelectedListString, payloads: List<Any>) {
        // listString must have at least two entries, 0 for the plan name and 1 for the tip; fewer
        // throws.
        mBinding.tvBuyTime.text = data.listString[0]
        mBinding.tvTipBuy.text = data.listString[1]
        mBinding.llVipBuy.isSelected = data.selected
        addMultiClickListener(mBinding.root)
    }
}
