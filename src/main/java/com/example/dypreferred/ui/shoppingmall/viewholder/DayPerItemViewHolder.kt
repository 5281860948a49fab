/*
 * Shows a First item's image with rounded corners and opens that item's goods-detail screen when
 * the row is clicked.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.IntentGoodsData
import bean.reuslt.First
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCornerUrl
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.util.DensityUtils
import com.example.dypreferred.databinding.ItemDayPerHomeBinding
import com.example.dypreferred.util.intentActivity

class DayPerItemViewHolder(override val mBinding: ItemDayPerHomeBinding) :
    BaseRegisterViewHolder<First, ItemDayPerHomeBinding>(mBinding) {

    override fun bindData(data: First, payloads: List<Any>) {
        // The corner radius of 4 dp is converted to pixels with the application context, so it
        // scales with screen density.
        mBinding.ivLeft.setCornerUrl(data.image, DensityUtils.dp2px(BaseApplication.getApp(), 4))
        // Only the item id is wrapped in IntentGoodsData and passed under the key "BAST".
        mBinding.root.multiClickListener {
            val goodsDetails =
                IntentGoodsData(
                    data.id
                )
            "/classify/goods_detail".intentActivity("BAST", goodsDetails)

        }
    }
}
