package com.example.dypreferred.ui.shoppingmall.viewholder

import bean.reuslt.CategoryListData
import bean.reuslt.Children
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemHomeTabBinding
import com.example.dypreferred.util.intentActivity

class GoodsTabViewHolder(override val mBinding: ItemHomeTabBinding) :
    BaseRegisterViewHolder<CategoryListData, ItemHomeTabBinding>(mBinding) {

    override fun bindData(data: CategoryListData, payloads: List<Any>) {
        mBinding.tvMesName.text = data.cateName
        mBinding.ivMesHeader.setUrl(data.pic)

        // Opens the classify page with the first child's id, not the category's own id. It does
        // nothing if children is empty and throws if its first item is not Children.
        mBinding.root.multiClickListener {
            val first = data.children.firstOrNull() ?: return@multiClickListener
            "/goods/classify_show".intentActivity((first as Children).id.toString())
        }
    }

}
