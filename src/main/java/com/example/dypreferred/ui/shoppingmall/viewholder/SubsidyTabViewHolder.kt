/*
 * Binds a TabBean into a subsidy tab item, copying its drawable into the icon and its tab text
 * into the label, with no click handling.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.viewholder.TabBean
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemSubsidyTabBinding

class SubsidyTabViewHolder(override val mBinding: ItemSubsidyTabBinding) :
    BaseRegisterViewHolder<TabBean, ItemSubsidyTabBinding>(mBinding) {
    override fun bindData(data: TabBean, payloads: List<Any>) {
        mBinding.ivSubsidyTab.setImageDrawable(data.drawable)
        mBinding.tvSubsidyTab.text = data.tab
    }
}
