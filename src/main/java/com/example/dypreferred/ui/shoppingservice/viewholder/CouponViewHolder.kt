/*
 * Binds one ResultCoupons entry to the coupon layout, building its labels from price, minimum
 * spend, name and dates, and makes the whole row send the coupon id to couponReceive when clicked.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import bean.reuslt.ResultCoupons
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemCouponBinding
import com.example.dypreferred.util.ex.getContext

class CouponViewHolder(override val mBinding: ItemCouponBinding) :
    BaseRegisterViewHolder<ResultCoupons, ItemCouponBinding>(mBinding) {

    override fun bindData(data: ResultCoupons, payloads: List<Any>) {
        mBinding.tvCouponMoney.text = data.couponPrice.toString()
        mBinding.tvCouponCondition.text = "满" + data.useMinPrice + "可用"
        // For example, cname "A", useMinPrice 100 and couponPrice 10 give "A 满100减10".
        mBinding.tvCouponName.text = data.cname + " " + "满" + data.useMinPrice + "减" + data.couponPrice
        mBinding.tvCouponTime.text = data.startTime + "—" + data.endTime

        multiClickListener(mBinding.root) {
            couponReceive(this.getContext(), data.id)
        }
    }
}
