/*
 * Draws one category name in the side list and styles it from data.selected. A selected item gets
 * white text on the shape_btn_big background, and any other item gets black text with no
 * background. This holder only reads selected and never changes it, and clicks on the root are
 * handed to the base holder's listener.
 */
package com.example.dypreferred.ui.shoppingclassify.viewholder

import bean.reuslt.CategoryListData
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemClassifyTextBinding
import com.example.dypreferred.util.ex.context

class ClassifyTextViewHolder(override val mBinding: ItemClassifyTextBinding) : BaseRegisterViewHolder<CategoryListData, ItemClassifyTextBinding>(mBinding) {

    override fun bindData(data: CategoryListData, payloads: List<Any>) {
    LogUtils.d("ClassContentTAG+Name${data.cateName}")

    mBinding.tvClassifyName.text=data.cateName.toString()

        // Both branches set the colour and the background, because views are recycled. If the else
        // branch were dropped, a reused row that was once selected would keep its white text and
        // background.
        if (data.selected){
        LogUtils.d("ClassContentTAG+Name${data.selected}")
        mBinding.tvClassifyName.setTextColor(getColor(context,R.color.white))
        mBinding.tvClassifyName.background=context.getDrawable(com.example.baseui.R.drawable.shape_btn_big)
        }else{
        mBinding.tvClassifyName.setTextColor(getColor(context,R.color.black))
        mBinding.tvClassifyName.background=null
        }
        mBinding.root.addOnClickListener()
}
}
