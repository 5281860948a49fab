/*
 * Binds one notification record into an account-message list row by copying its creation time,
 * content and title into three text views.
 */
package com.example.dypreferred.ui.shoppingmessage.viewHolder

import bean.reuslt.ResultNotifyList

import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemMesAccountContentBinding

class MessageAccountViewHolder(override val mBinding: ItemMesAccountContentBinding):
    BaseRegisterViewHolder<ResultNotifyList, ItemMesAccountContentBinding>(mBinding){
    val s: String = ""

    /**
     * The payloads list is ignored, so even a partial rebind rewrites all three texts.
     */
    override fun bindData(data: ResultNotifyList, payloads: List<Any>) {
        mBinding.apply {
            tvTime.text=data.createTime
            tvBoundsTip.text=data.content
            tvBoundsTitle.text=data.title

        }
    }
}
