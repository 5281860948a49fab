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

        // Opens the classify page with the first child's id, not the category's own id. It throws
        // if children is empty or its first item is not Children.
        mBinding.root.multiClickListener {
            "/goods/classify_show".intentActivity((data.children.get(0) as Children).id.toString())
        }
    }

}
