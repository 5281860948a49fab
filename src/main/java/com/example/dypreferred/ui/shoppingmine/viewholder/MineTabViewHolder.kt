/*
 * Shows a tab's name and value. On click it opens the route held in operate, passing operate again
 * and tabValue as the other arguments to intentActivity.
 */
package com.example.dypreferred.ui.shoppingmine.viewholder

import bean.viewholder.TabStringBean
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemMineTabBinding
import com.example.dypreferred.util.intentActivity

class MineTabViewHolder(override val mBinding: ItemMineTabBinding) :
    BaseRegisterViewHolder<TabStringBean, ItemMineTabBinding>(mBinding) {

    override fun bindData(data: TabStringBean, payloads: List<Any>) {
        mBinding.tvTabName.text = data.tabName
        mBinding.tvTabValue.text = data.tabValue
        multiClickListener(mBinding.root) {
            intentActivity(data.operate,data.operate, data.tabValue)
        }
    }
}
