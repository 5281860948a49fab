/*
 * Binds one product into the ItemGoodsBinding layout for the details list. It shows otPrice
 * instead of price, and the sold count has no unit. A tap logs the whole item, then opens the
 * goods detail route with the product id.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.IntentGoodsData
import bean.reuslt.ResultProducts
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.databinding.ItemGoodsBinding
import com.example.dypreferred.util.intentActivity

/**
 * 详情商品RV的ViewHolder
 */
class DetailsGoodsViewHolder(override val mBinding: ItemGoodsBinding) : BaseRegisterViewHolder<ResultProducts, ItemGoodsBinding>(mBinding) {

    override fun bindData(data: ResultProducts, payloads: List<Any>) {
        // This tag is local and is used only by the click log.
        val TAG: String ="GoodsViewHolderTAG"

        mBinding.run {
            ivGoods.setUrl(data.image)
            tvGoodsName.text=data.storeName
            // otPrice is turned into text with toString, so its exact digits appear without a
            // currency sign.
            tvPrice.text=data.otPrice.toString()
            // For example, sales 5 gives "已售5", with no trailing 件, unlike the other product
            // holders.
            tvSold.text="已售"+data.sales.toString()
        }
        mBinding.root.multiClickListener{
            LogUtils.d("$TAG,$data")
            intentActivity("/classify/goods_detail","BAST",IntentGoodsData(data.id))
        }
    }

}
