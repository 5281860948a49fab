/*
 * Binds a CategoryListData to a text tab showing its name and opens the classify page when the tab
 * is clicked.
 */
package com.example.dypreferred.ui.shoppingmall.viewholder

import android.util.TypedValue
import android.view.View
import bean.reuslt.CategoryListData
import bean.reuslt.Children
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemMemTabBinding
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivity

class GoodsTabViewHolderOld(override val mBinding: ItemMemTabBinding) :
    BaseRegisterViewHolder<CategoryListData, ItemMemTabBinding>(mBinding) {

    override fun bindData(data: CategoryListData, payloads: List<Any>) {
        mBinding.tvTab.text = data.cateName
        // Hides the indicator and resets the color and size on every bind, so a recycled tab shows
        // no styling left from earlier use.
        mBinding.vTab.visibility = View.GONE
        mBinding.tvTab.setTextColor(getColor(this.getContext(), R.color.gray66))
        mBinding.tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

        // Passes the first child's id, so a category with no children throws
        // IndexOutOfBoundsException on click.
        mBinding.root.multiClickListener {
            "/goods/classify_show".intentActivity((data.children.get(0) as Children).id.toString())
        }
    }

}
