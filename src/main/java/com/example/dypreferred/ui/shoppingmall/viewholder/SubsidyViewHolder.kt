/*
 * Binds a Benefit into ItemSubsidyBinding, showing its image, price and store name.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.reuslt.Benefit
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemSubsidyBinding

class SubsidyViewHolder(override val mBinding: ItemSubsidyBinding) :
    BaseRegisterViewHolder<Benefit, ItemSubsidyBinding>(mBinding) {
    override fun bindData(data: Benefit, payloads: List<Any>) {
        mBinding.ivSubsidy.setUrl(data.image)
        // This uses the half-width ¥ sign, unlike the full-width ￥ of the other holders, and
        // applies no decimal formatting.
        mBinding.tvPrice.text = "¥${data.price}"
        mBinding.tvSubsidy.text = data.storeName

        mBinding.root.addMultiClickListener()
    }
}
