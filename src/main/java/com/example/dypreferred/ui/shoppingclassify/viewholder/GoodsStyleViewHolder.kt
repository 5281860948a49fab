/*
 * Binds one product attribute group as a title plus a nested list of its values, drawn with
 * GoodsStyleContentViewHolder. Tapping a value makes it the only checked one in the group and
 * records it through AppContext. Every nested row is then rebound, so the backgrounds follow the
 * check flags.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.reuslt.AttrValue
import bean.reuslt.ProductAttr
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.base.AppContext
import com.example.dypreferred.databinding.ItemGoodsStyleTitleBinding
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.ex.getContext

class GoodsStyleViewHolder(override val mBinding: ItemGoodsStyleTitleBinding) :
    BaseRegisterViewHolder<ProductAttr, ItemGoodsStyleTitleBinding>(mBinding) {
    override fun bindData(data: ProductAttr, payloads: MutableList<Any>) {
        mBinding.itemTv.text = data.attrName//标题

        //初始化内部数据
        var styleAdapter = RegisterAdapter()
        // A new nested adapter is built on each bind, and the click lambda reads styleAdapter,
        // which by then holds this returned adapter.
        styleAdapter = getContext(this).initAdapter(
            mBinding.rvStyleContent,
            RegisterItem(GoodsStyleContentViewHolder::class.java),
            onItemClick = { view, any ->
                for ((i, value) in styleAdapter.list.withIndex()) {
                    if (value is AttrValue) {
                        // Single choice: with values A, B, C and a click argument of 1, only B
                        // gets check true, and A and C are cleared.
                        value.check = i == any
                        // Stored under this ProductAttr's id as a string, for the checked
                        // value.
                        if (value.check) AppContext.setCartBuy(data.id.toString(), value.check)
                    }
                }
                styleAdapter.notifyItemRangeChanged(0, styleAdapter.itemCount)
            }
        )
        styleAdapter.loadData(data!!.attrValue)

        addMultiClickListener(mBinding.root)
    }
}
