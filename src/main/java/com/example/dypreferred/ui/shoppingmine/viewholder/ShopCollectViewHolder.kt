/*
 * Binds one favourite product from ResultOrderData: the image through setCornerUrl, storeName, a
 * yuan-prefixed price and a select marker, then passes the root to addMultiClickListener.
 */
package com.example.dypreferred.ui.shoppingmine.viewholder

import androidx.core.view.isVisible
import bean.reuslt.ResultOrderData
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setCornerUrl
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemShoppingCollectBinding

/**
 * 收藏的商品; in edit mode the row shows whether it is selected, and a tap goes to the list's click.
 */
class ShopCollectViewHolder(override val mBinding: ItemShoppingCollectBinding) :
    BaseRegisterViewHolder<ResultOrderData, ItemShoppingCollectBinding>(mBinding) {

    override fun bindData(data: ResultOrderData, payloads: List<Any>) {
        mBinding.ivCollectGoods.setCornerUrl(data.image, 10)
        mBinding.tvCollectGoods.text = data.storeName
        mBinding.tvPrice.text = "￥" + data.price
        // The marker is hidden outside edit mode, but its image is still set from selected, so it
        // shows the right state once edit mode is turned on and the row is bound again.
        mBinding.ivSelect.isVisible = data.edit
        mBinding.ivSelect.setImageResource(
            if (data.selected) R.drawable.ic_shopping_car_selected_true else R.drawable.ic_shopping_car_selected_false
        )
        addMultiClickListener(mBinding.root)
    }
}
