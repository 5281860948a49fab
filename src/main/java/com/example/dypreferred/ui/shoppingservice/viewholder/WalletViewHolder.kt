/*
 * Holder for TabStringBean items in ItemWalletBinding; bindData writes nothing, so only static
 * layout content shows and no clicks are registered.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import bean.viewholder.TabStringBean
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemWalletBinding

class WalletViewHolder(override val mBinding: ItemWalletBinding) :
    BaseRegisterViewHolder<TabStringBean, ItemWalletBinding>(mBinding) {

    override fun bindData(data: TabStringBean, payloads: List<Any>) {
    }
}
