/*
 * Binds one review filter tab: its appraiseNum text, teal when selected and black33 otherwise,
 * with the root passed to addOnClickListener.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemAppraiseAllBinding
import com.example.dypreferred.ui.shoppingclassify.bean.AppraiseNumTitleName
import com.example.dypreferred.util.ex.context

/**
 * 评价tab: the selected one is coloured.
 */
class AppraiseAllViewHolder(override val mBinding: ItemAppraiseAllBinding) :
    BaseRegisterViewHolder<AppraiseNumTitleName, ItemAppraiseAllBinding>(mBinding) {

    override fun bindData(data: AppraiseNumTitleName, payloads: List<Any>) {
        mBinding.tvAppraise.text = data.appraiseNum
        // The colour is set in both branches, so a recycled tab picks up the current selected
        // state on every bind.
        mBinding.tvAppraise.setTextColor(getColor(context, if (data.selected) R.color.teal_text_color else R.color.black33))
        mBinding.root.addOnClickListener()
    }
}
