/*
 * Binds one title tab in a goods detail list. It shows the tab's title and styles it by the
 * selected flag: teal text with the indicator view shown, or black text with the indicator gone.
 * The row root is registered for clicks on every bind.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import android.view.View
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemDetailTabBinding
import com.example.dypreferred.ui.shoppingclassify.bean.GoodDetailTitleName
import com.example.dypreferred.util.ex.getContext

class GoodDetailTextViewHolder(override val mBinding: ItemDetailTabBinding) :
    BaseRegisterViewHolder<GoodDetailTitleName, ItemDetailTabBinding>(mBinding) {

    val s = ""
    override fun bindData(data: GoodDetailTitleName, payloads: MutableList<Any>) {
        LogUtils.d("ClassContentTAG+Name" + data!!.selected)
        mBinding.tvTab.setText(data!!.goodDetailTitle)

        // Both branches set the text color and the indicator visibility, so a recycled row never
        // keeps the previous item's styling.
        if (data!!.selected) {
            mBinding.tvTab.setTextColor(getColor(getContext(this), R.color.teal_text_color))
            mBinding.vTab.setVisibility(View.VISIBLE)
        } else {
            mBinding.tvTab.setTextColor(getColor(getContext(this), R.color.text_title_black))
            mBinding.vTab.setVisibility(View.GONE)
        }

        addOnClickListener(mBinding.root)
    }
}
