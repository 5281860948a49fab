/*
 * Binds one product into the ItemGoodsClassifyBinding layout, showing its image, name, sold count
 * and price with a yuan sign. A tap calls intentActivity with the goods detail route, the string
 * "BAST" and an IntentGoodsData built from the product id.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.IntentGoodsData
import bean.reuslt.ResultProducts
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemGoodsClassifyBinding
import com.example.dypreferred.util.intentActivity

class ClassifyGoodsViewHolder(override val mBinding: ItemGoodsClassifyBinding) : BaseRegisterViewHolder<ResultProducts, ItemGoodsClassifyBinding>(mBinding) {

    override fun bindData(data: ResultProducts, payloads: List<Any>) {
    mBinding.run {
        ivGoods.setUrl(data.image)
        tvGoodsName.text=data.storeName
        // For example, sales 12 gives "已售12件".
        tvSold.text="已售"+data.sales.toString()+"件"
        // For example, a price of 9.9 gives "￥9.9".
        tvPrice.text="￥${data.price}"
    }

        mBinding.root.multiClickListener {
            intentActivity("/classify/goods_detail"
                ,"BAST"
                ,IntentGoodsData(data.id))
        }
}
}
