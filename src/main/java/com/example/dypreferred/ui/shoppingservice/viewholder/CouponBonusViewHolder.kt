/*
 * Binds one ResultCoupons entry to the red-ticket layout and shows its receive button only when
 * isUse is true; tapping that button passes the coupon id to the shared couponReceive function.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import android.view.View
import bean.reuslt.ResultCoupons
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemTicketRedBinding
import com.example.dypreferred.util.ex.getContext

class CouponBonusViewHolder(override val mBinding: ItemTicketRedBinding) :
    BaseRegisterViewHolder<ResultCoupons, ItemTicketRedBinding>(mBinding) {
    override fun bindData(data: ResultCoupons, payloads: List<Any>) {
        mBinding.tvBonusMoney.text = data.couponPrice.toString()
        mBinding.tvBonusCondition.text = data.useMinPrice.toString()
        mBinding.tvBonus.text = data.useMinPrice.toString()
        mBinding.BonusEndTime.text = "有效期至：" + data.endTime
        // Both branches set visibility because a recycled holder would otherwise keep the previous
        // coupon's button state.
        if (data.isUse) {
            mBinding.tvGetMoney.visibility =View.VISIBLE
        } else {
            mBinding.tvGetMoney.visibility =View.GONE
        }

        multiClickListener(mBinding.tvGetMoney) {
            couponReceive(this.getContext(), data.id)
        }
    }
}
