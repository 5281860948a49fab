/*
 * Binds one bill row with its title, time and amount. The amount gets a + when pm is 1 and a - for
 * any other value, so pm 1 with number 5 shows "+5".
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import bean.reuslt.UserBill
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemBillDetailsBinding

class BillDetailViewHolder(override val mBinding: ItemBillDetailsBinding) :
    BaseRegisterViewHolder<UserBill, ItemBillDetailsBinding>(mBinding) {

    override fun bindData(data: UserBill, payloads: List<Any>) {
        mBinding.tvTitle.text = data.title
        mBinding.tvTime.text = data.addTime
        mBinding.tvMoney.text = (if (data.pm == 1) "+" else "-") + data.number
    }
}
