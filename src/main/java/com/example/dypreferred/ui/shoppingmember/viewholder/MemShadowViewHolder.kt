/*
 * Binds one member product: the image through setCornerUrl with 10, storeName and a yuan-prefixed
 * price, then passes the root to addMultiClickListener.
 */
package com.example.dypreferred.ui.shoppingmember.viewholder

import bean.reuslt.ResultProducts
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCornerUrl
import com.example.dypreferred.databinding.ItemMemContentShadowBinding

/**
 * 权益商品: image, name and price; a tap goes to the list's click.
 */
class MemShadowViewHolder(override val mBinding: ItemMemContentShadowBinding) :
    BaseRegisterViewHolder<ResultProducts, ItemMemContentShadowBinding>(mBinding) {

    override fun bindData(data: ResultProducts, payloads: List<Any>) {
        mBinding.ivBigMem.setCornerUrl(data.image, 10)
        mBinding.tvGoodsName.text = data.storeName
        // The price is shown as "￥" plus the raw price value, with no formatting.
        mBinding.tvMemPrice.text = "￥" + data.price
        addMultiClickListener(mBinding.root)
    }
}
