/*
 * Binds one wallet cell from a TabStringBean: tabValue as the money text and tabName as its title,
 * with no click wiring here.
 */
package com.example.dypreferred.ui.shoppingmine.viewholder

import bean.viewholder.TabStringBean
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemMineWalletBinding

/**
 * 余额 / 积分 / 优惠券: the value over its name.
 */
class MineWalletViewHolder(override val mBinding: ItemMineWalletBinding) :
    BaseRegisterViewHolder<TabStringBean, ItemMineWalletBinding>(mBinding) {

    override fun bindData(data: TabStringBean, payloads: List<Any>) {
        mBinding.tvWalletMoney.text = data.tabValue
        mBinding.tvWalletTitle.text = data.tabName
    }
}
