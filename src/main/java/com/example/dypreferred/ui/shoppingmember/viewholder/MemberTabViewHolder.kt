/*
 * Binds one rights tab from a Children item: cateName as the text, with the bar and the text
 * colour both following the selected flag.
 */
package com.example.dypreferred.ui.shoppingmember.viewholder

import android.view.View
import bean.reuslt.Children
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemMemTabBinding
import com.example.dypreferred.util.ex.getContext

/**
 * 权益标签: the selected tab shows its bar and the theme colour.
 */
class MemberTabViewHolder(override val mBinding: ItemMemTabBinding) :
    BaseRegisterViewHolder<Children, ItemMemTabBinding>(mBinding) {

    override fun bindData(data: Children, payloads: List<Any>) {
        mBinding.tvTab.text = data.cateName
        // INVISIBLE rather than GONE keeps the bar's space, so the tabs do not shift when the
        // selection moves.
        mBinding.vTab.visibility = if (data.selected) View.VISIBLE else View.INVISIBLE
        mBinding.tvTab.setTextColor(getColor(this.getContext(), if (data.selected) R.color.teal_text_color else R.color.black33))
        // Root clicks go through addMultiClickListener.
        addMultiClickListener(mBinding.root)
    }
}
