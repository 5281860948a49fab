/*
 * Binds one product row inside an order's goods list from its productInfo: the picture, store
 * name, sku text as the style, and the price. The count shows with an x prefix, so cartNum 2
 * appears as "x2".
 */
package com.example.dypreferred.ui.shoppingticket.viewholder

import bean.reuslt.Valid
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemTicketGoodsBinding

/**
 * One product of an order: picture, name, style, price and count.
 */
class TicketGoodsViewHolder(override val mBinding: ItemTicketGoodsBinding) :
    BaseRegisterViewHolder<Valid, ItemTicketGoodsBinding>(mBinding) {
    override fun bindData(data: Valid, payloads: List<Any>) {
        mBinding.apply {
            ivTicketGoods.setUrl(data.productInfo.image)
            tvTicketGoods.text = data.productInfo.storeName
            tvTicketStyle.text = data.productInfo.attrInfo.sku
            tvTicketPrice.text = data.productInfo.price
            tvTicketNum.text = "x" + data.cartNum
        }
    }
}
