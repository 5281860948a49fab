/*
 * Shows one payment way as an icon and label. A tap on the whole row reports the item and its
 * position to clickListener.
 */
package com.example.dypreferred.ui.shoppingwallet.viewholder

import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemImageText23Binding
import bean.viewholder.TabStringDrawableBean

class MoneyWayViewHolder(override val mBinding: ItemImageText23Binding) :
    BaseRegisterViewHolder<TabStringDrawableBean, ItemImageText23Binding>(mBinding) {

    override fun bindData(data: TabStringDrawableBean, payloads: List<Any>) {
        mBinding.ivImage.setImageDrawable(data.drawable)
        mBinding.tvText.text = data.tabName

        multiClickListener(mBinding.root) {
            // When clickListener is null the safe call makes the tap do nothing.
            clickListener?.onDataSet(data, layoutPosition)
        }
    }

}
