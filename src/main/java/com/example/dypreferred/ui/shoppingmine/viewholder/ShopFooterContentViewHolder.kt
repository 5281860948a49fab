package com.example.dypreferred.ui.shoppingmine.viewholder

import androidx.core.view.isVisible
import bean.reuslt.ResultOrderData
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCornerUrl
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemFooterContentBinding

/**
 * 浏览过的商品; in edit mode the cell shows whether it is selected, and a tap goes to the list's click.
 */
class ShopFooterContentViewHolder(override val mBinding: ItemFooterContentBinding) :
    BaseRegisterViewHolder<ResultOrderData, ItemFooterContentBinding>(mBinding) {

    override fun bindData(data: ResultOrderData, payloads: List<Any>) {
        mBinding.ivShopGood.setCornerUrl(data.image, 10)
        mBinding.tvPrice.text = "￥" + data.price
        mBinding.ivSelect.isVisible = data.edit
        mBinding.ivSelect.setImageResource(if (data.selected) R.drawable.icon_sel_yes else R.drawable.icon_all_cart_sel)
        addMultiClickListener(mBinding.root)
    }
}
