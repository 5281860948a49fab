/*
 * Writes the item's cname into tvVipNumber; both grade view holders use this class for the cells
 * of their four-column grids, and it registers no clicks.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import bean.viewholder.ResultStringCname
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemVipNumberBinding

class VipNumberViewHolder(override val mBinding: ItemVipNumberBinding) :
    BaseRegisterViewHolder<ResultStringCname, ItemVipNumberBinding>(mBinding) {

    override fun bindData(data: ResultStringCname, payloads: List<Any>) {
        mBinding.tvVipNumber.setText(data.cname)
    }


}
