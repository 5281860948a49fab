/*
 * Fills one goods card from a First: store name, two prices and an image URL loaded through
 * setUrl.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.reuslt.First
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemDayPerGoodsBinding

class DayPerGoodsFirstViewHolder(override val mBinding: ItemDayPerGoodsBinding) :
    BaseRegisterViewHolder<First, ItemDayPerGoodsBinding>(mBinding) {

    override fun bindData(data: First, payloads: List<Any>) {
        with(mBinding) {
            tvGoodsName.text = data.storeName
            // The card's second price text takes otPrice, while the First's price goes to the main
            // price text below.
            tvGoodsOtPrice.text = data.otPrice.toString()
            tvGoodsPrice.text = data.price.toString()
            ivGoods.setUrl(data.image)
        }
    }

}
