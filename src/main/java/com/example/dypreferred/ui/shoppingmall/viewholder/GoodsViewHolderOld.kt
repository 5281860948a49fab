/*
 * Binds a Bast goods item into ItemGoodsBinding. It shows the same fields as GoodsViewHolder, but
 * loads the image with setUrl, shows the price without a currency sign and adds a sold count, with
 * the same tap-to-detail navigation by id.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.IntentGoodsData
import bean.reuslt.Bast
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.databinding.ItemGoodsBinding
import com.example.dypreferred.util.intentActivity
import java.math.BigDecimal

@Suppress("SetTextI18n")
class GoodsViewHolderOld(override val mBinding: ItemGoodsBinding) : BaseRegisterViewHolder<Bast, ItemGoodsBinding>(mBinding) {
    override fun bindData(data: Bast, payloads: List<Any>) {
        val tag = "GoodsViewHolderTAG"
        mBinding.ivGoods.setUrl(data.image)
        mBinding.tvGoodsName.text = data.storeName
        // The number is shown alone, so 8 becomes 8.00 with no ￥ prefix.
        mBinding.tvPrice.text = BigDecimal(data.price.toString()).setScale(2).toString()
        // The sales count follows the 已售 label, so 35 sales reads 已售35.
        mBinding.tvSold.text = "已售" + data.sales

        /**
         * 商品详情
         */
        mBinding.root.multiClickListener {
            LogUtils.d(tag + "," + data)
            // Only the id reaches the detail screen, wrapped in IntentGoodsData under the key
            // BAST.
            intentActivity("/classify/goods_detail", "BAST", IntentGoodsData(data.id))
        }
    }
}
