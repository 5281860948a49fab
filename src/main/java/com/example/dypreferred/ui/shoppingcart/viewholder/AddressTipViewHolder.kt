/*
 * Binds a TabSelectedBean to a label, coloured teal when selected and black33 otherwise, and
 * passes the row root to addMultiClickListener.
 */
package com.example.dypreferred.ui.shoppingcart.viewholder

import bean.viewholder.TabSelectedBean
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemTipEditBinding
import com.example.dypreferred.util.ex.context

/**
 * An address label (公司, 家, 其他); the selected one is coloured.
 */
class AddressTipViewHolder(override val mBinding: ItemTipEditBinding) :
    BaseRegisterViewHolder<TabSelectedBean, ItemTipEditBinding>(mBinding) {
    override fun bindData(data: TabSelectedBean, payloads: List<Any>) {
        mBinding.tvTip.text = data.tabName
        // Both branches set a colour, so a recycled view never keeps the previous row's colour.
        mBinding.tvTip.setTextColor(getColor(context, if (data.selected) R.color.teal_text_color else R.color.black33))
        mBinding.root.addMultiClickListener()
    }
}
