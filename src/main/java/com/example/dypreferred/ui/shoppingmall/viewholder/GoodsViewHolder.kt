/*
 * Binds one Bast goods item into the ItemGoodsNewBinding card: an image with corner value 10, the
 * store name and a ￥ price fixed to two decimals. Tapping the card opens the goods detail route
 * for that item's id.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.IntentGoodsData
import bean.reuslt.Bast
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCornerUrl
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.databinding.ItemGoodsNewBinding
import com.example.dypreferred.util.intentActivity
import java.math.BigDecimal

@Suppress("SetTextI18n")
class GoodsViewHolder(override val mBinding: ItemGoodsNewBinding) :
    BaseRegisterViewHolder<Bast, ItemGoodsNewBinding>(mBinding) {
    override fun bindData(data: Bast, payloads: List<Any>) {
        val tag = "GoodsViewHolderTAG"
        mBinding.ivGoods.setCornerUrl(data.image, 10)
        mBinding.tvGoodsName.text = data.storeName
        // Converting through toString before setScale(2) keeps the printed digits and pads them to
        // two decimals, so a price of 12.5 shows as ￥12.50.
        mBinding.tvPrice.text = "￥" + BigDecimal(data.price.toString()).setScale(2)

        /**
         * 商品详情
         */
        mBinding.root.multiClickListener {
            LogUtils.d(tag + "," + data)
            intentActivity("/classify/goods_detail", "BAST", IntentGoodsData(data.id))
        }
    }
}
