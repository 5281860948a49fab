/*
 * Shows the supplied BitmapDrawable unchanged in ivItem; payloads are ignored and no click
 * listener is registered.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import android.graphics.drawable.BitmapDrawable
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemImage240Binding

class VipImageViewHolder(override val mBinding: ItemImage240Binding) :
    BaseRegisterViewHolder<BitmapDrawable, ItemImage240Binding>(mBinding) {

    override fun bindData(data: BitmapDrawable, payloads: List<Any>) {
        mBinding.ivItem.setImageDrawable(data)
    }

}
