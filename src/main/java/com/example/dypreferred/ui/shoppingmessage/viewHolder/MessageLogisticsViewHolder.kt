/*
 * Shows a logistics-message list row that reads nothing from its item; binding only makes the
 * whole row open the delivery detail screen by its route path.
 */
package com.example.dypreferred.ui.shoppingmessage.viewHolder

import bean.viewholder.ResultStringCname

import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemMesLogisticsContentBinding
import com.example.dypreferred.util.intentActivity

class MessageLogisticsViewHolder(override val mBinding: ItemMesLogisticsContentBinding): BaseRegisterViewHolder<ResultStringCname, ItemMesLogisticsContentBinding>(mBinding) {

    val s: String = ""

    /**
     * Neither data nor payloads is read, so every row opens the same path.
     */
    override fun bindData(data: ResultStringCname, payloads: List<Any>) {
        mBinding.apply {
          //物流详情
            root.multiClickListener {
                intentActivity("/ticket/delivery_detail")
            }
        }
    }
}
