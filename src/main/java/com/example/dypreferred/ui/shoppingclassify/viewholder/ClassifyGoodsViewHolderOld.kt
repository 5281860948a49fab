/*
 * Binds one product into the ItemGoodsBinding layout, with the same image, name, sold count and
 * tap route as ClassifyGoodsViewHolder. The difference is that price is shown exactly as stored,
 * with no currency sign.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.IntentGoodsData
import bean.reuslt.ResultProducts
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemGoodsBinding
import com.example.dypreferred.util.intentActivity

class ClassifyGoodsViewHolderOld(override val mBinding: ItemGoodsBinding) : BaseRegisterViewHolder<ResultProducts, ItemGoodsBinding>(mBinding) {

    override fun bindData(data: ResultProducts, payloads: List<Any>) {
    mBinding.run {
        ivGoods.setUrl(data.image)
        tvGoodsName.text=data.storeName
        tvSold.text="已售"+data.sales.toString()+"件"
        // Price is assigned directly as text, so whatever formatting it carries is what the user
        // sees.
        tvPrice.text=data.price
    }

        mBinding.root.multiClickListener {
            intentActivity("/classify/goods_detail"
                ,"BAST"
                ,IntentGoodsData(data.id))
        }
}
}
