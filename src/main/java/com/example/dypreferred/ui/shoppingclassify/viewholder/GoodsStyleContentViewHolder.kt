/*
 * Binds one attribute value chip in a style picker, showing its attr text and marking the checked
 * value with the theme background; the root gets multi-click handling so the parent list can react
 * to taps.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.reuslt.AttrValue
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemGoodsStyleContentBinding
import com.example.dypreferred.util.ex.getContext

class GoodsStyleContentViewHolder(override val mBinding: ItemGoodsStyleContentBinding) :
    BaseRegisterViewHolder<AttrValue, ItemGoodsStyleContentBinding>(mBinding) {

    override fun bindData(data: AttrValue, payloads: MutableList<Any>) {
        // Each bind sets one of two colors, so a recycled chip drops any earlier state.
        if (data!!.check) {
            mBinding.rlStyle.setBackgroundColor(getColor(getContext(this), R.color.theme_bg))
        } else {
            mBinding.rlStyle.setBackgroundColor(getColor(getContext(this), R.color.grayF6))
        }
        mBinding.tvStyle.setText(data!!.attr)
        addMultiClickListener(mBinding.root)
    }
}
