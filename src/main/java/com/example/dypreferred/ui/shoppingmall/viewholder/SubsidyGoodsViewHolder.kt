/*
 * Binds a Benefit subsidy item into ItemSubsidyGoodsBinding: its image, name, both prices, a
 * remaining-stock label and a saturation level chosen from stock. Tapping the card opens the goods
 * detail route with the item id.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.IntentGoodsData
import bean.reuslt.Benefit
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.baseui.util.view.SaturationView
import com.example.dypreferred.databinding.ItemSubsidyGoodsBinding
import com.example.dypreferred.util.intentActivity

@Suppress("SetTextI18n")
class SubsidyGoodsViewHolder(override val mBinding: ItemSubsidyGoodsBinding) :
    BaseRegisterViewHolder<Benefit, ItemSubsidyGoodsBinding>(mBinding) {
    override fun bindData(data: Benefit, payloads: List<Any>) {
        mBinding.ivSubsidyGoods.setUrl(data.image)
        mBinding.tvSubsidyGoods.text = data.storeName
        // otPrice and price are printed as they are, without the two-decimal formatting the goods
        // holders apply.
        mBinding.tvLeftMoney.text = "￥" + data.otPrice
        mBinding.tvRightMoney.text = "￥" + data.price
        mBinding.tvMoney.text = data.price.toString()
        // This label holds the count left inside 仅剩…件, so a stock of 3 reads 仅剩3件.
        mBinding.tvBuy.text = "仅剩" + data.stock + "件"

        // Both branches set the saturation because the same holder may be bound to another item
        // later. A level of 0 set for a sold-out item would otherwise carry over to an item still
        // in stock.
        if (data.stock == 0) {
            SaturationView.getInstance().saturationView(mBinding.root, 0f)
        } else {
            SaturationView.getInstance().saturationView(mBinding.root, 1f)
        }

        /**
         * 商品详情
         */
        mBinding.root.multiClickListener {
            intentActivity(
                "/classify/goods_detail",
                "BAST",
                IntentGoodsData(data.id)
            )
        }
    }
}
