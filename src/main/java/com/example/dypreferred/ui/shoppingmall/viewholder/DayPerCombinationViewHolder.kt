/*
 * Binds Combination items to the ItemDayPerBinding layout. bindData sets no views, so each row
 * shows only what the layout itself defines.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.reuslt.Combination
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemDayPerBinding

class DayPerCombinationViewHolder(override val mBinding: ItemDayPerBinding) :
    BaseRegisterViewHolder<Combination, ItemDayPerBinding>(mBinding) {

    override fun bindData(data: Combination, payloads: List<Any>) {

    }

}
