/*
 * Binds First items to the ItemDayPerBinding layout. bindData sets no views, so each row shows
 * only what the layout itself defines.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.reuslt.First
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemDayPerBinding

class DayPerFirstViewHolder(override val mBinding: ItemDayPerBinding) :
    BaseRegisterViewHolder<First, ItemDayPerBinding>(mBinding) {

    override fun bindData(data: First, payloads: List<Any>) {

    }

}
