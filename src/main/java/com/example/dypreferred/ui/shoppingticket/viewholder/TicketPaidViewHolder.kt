/*
 * Binds an unpaid order row in the same way as the other order holders. The file also holds
 * openTicketDetail, which the three order-row holders use for a row tap.
 */
package com.example.dypreferred.ui.shoppingticket.viewholder

import android.view.View
import bean.reuslt.ResultOrderList
import com.alibaba.android.arouter.launcher.ARouter
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.common.MainConstants
import com.example.dypreferred.databinding.ItemTicketPaidBinding
import com.example.dypreferred.util.ex.context
import com.example.dypreferred.util.intentActivity

/**
 * 待付款: 去支付 goes to the row's click handler (the pay dialog), 修改地址 to the addresses.
 */
class TicketPaidViewHolder(override val mBinding: ItemTicketPaidBinding) :
    BaseRegisterViewHolder<ResultOrderList, ItemTicketPaidBinding>(mBinding) {
    override fun bindData(data: ResultOrderList, payloads: List<Any>) {
        mBinding.apply {
            // cartInfo must hold at least one entry, or this index throws.
            tvTicketPrice.text = data.cartInfo[0].productInfo.otPrice
            tvTicketMoney.text = data.payPrice.toString()
            initGoodAdapter(rvGoods, data, context)
            tvTicketNum.text = data.totalNum.toString()
            ivTicketGoods.setUrl(data.cartInfo[0].productInfo.image)
            tvTicketGoods.text = data.cartInfo[0].productInfo.storeName
            tvTicketClose.text = data._status._msg
            tvShopName.text = data.createTime
            group5.visibility = View.GONE
            tvTicketPaid.addMultiClickListener()
            // Opens the address list with 0 stored under its own route path as the key.
            tvAddress.multiClickListener { intentActivity("/common/address", "/common/address", 0) }
            root.multiClickListener { openTicketDetail(data) }
        }
    }
}

/**
 * 订单详情 of the order, in the state of its status.
 */
internal fun openTicketDetail(data: ResultOrderList) {
    // The status type string is turned into an int with toInt, so a non-numeric type throws. That
    // int goes under the route path as the key, and the order id goes under TICKET_DETAIL.
    ARouter.getInstance().build("/ticket/detail")
        .withInt("/ticket/detail", data._status._type.toInt())
        .withString(MainConstants.TICKET_DETAIL, data.orderId)
        .navigation()
}
