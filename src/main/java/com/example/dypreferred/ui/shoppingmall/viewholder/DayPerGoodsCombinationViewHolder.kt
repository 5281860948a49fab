/*
 * Fills one goods card from a Combination: title, two prices and an image URL loaded through
 * setUrl.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.reuslt.Combination
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemDayPerGoodsBinding

class DayPerGoodsCombinationViewHolder(override val mBinding: ItemDayPerGoodsBinding) :
    BaseRegisterViewHolder<Combination, ItemDayPerGoodsBinding>(mBinding) {

    override fun bindData(data: Combination, payloads: List<Any>) {
        with(mBinding) {
            tvGoodsName.text = data.title
            // The card's second price text takes productPrice, while the Combination's price goes
            // to the main price text below.
            tvGoodsOtPrice.text = data.productPrice.toString()
            tvGoodsPrice.text = data.price.toString()
            ivGoods.setUrl(data.image)
        }
    }

}
