/*
 * Binds one plain string into the about-page text row by setting it on the title view, with no
 * click or margin handling here.
 */
package com.example.dypreferred.ui.shoppingsetting.viewHolder

import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemAboutTextBinding

/**
 *  @des 关于页面的文本条目
 */
class AboutTextViewHolder(override val mBinding: ItemAboutTextBinding) :
    BaseRegisterViewHolder<String, ItemAboutTextBinding>(mBinding){
    val s = ""

    override fun bindData(data: String, payloads: List<Any>) {
        mBinding.tvSetName.setText(data)
    }

}
