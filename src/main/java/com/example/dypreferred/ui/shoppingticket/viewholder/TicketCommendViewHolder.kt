/*
 * Binds an order row that is waiting for appraisal or already finished. The summary is filled from
 * the order and its first cart entry, and the goods list is handed to initGoodAdapter.
 */
package com.example.dypreferred.ui.shoppingticket.viewholder

import android.view.View
import bean.reuslt.ResultOrderList
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemTicketCommendBinding
import com.example.dypreferred.util.ex.context
import com.example.dypreferred.util.intentActivity

/**
 * 待评价 and finished orders: 评价 opens the appraise screen; a tap opens the detail.
 */
class TicketCommendViewHolder(override val mBinding: ItemTicketCommendBinding) :
    BaseRegisterViewHolder<ResultOrderList, ItemTicketCommendBinding>(mBinding) {
    override fun bindData(data: ResultOrderList, payloads: List<Any>) {
        mBinding.apply {
            // The summary reads cartInfo[0], so cartInfo needs at least one entry or this line
            // throws.
            tvTicketPrice.text = data.cartInfo[0].productInfo.otPrice
            tvTicketMoney.text = data.payPrice.toString()
            initGoodAdapter(rvGoods, data, context)
            tvTicketNum.text = data.totalNum.toString()
            ivTicketGoods.setUrl(data.cartInfo[0].productInfo.image)
            tvTicketGoods.text = data.cartInfo[0].productInfo.storeName
            tvTicketClose.text = data._status._msg
            // The creation time fills the shop-name view, and the next line hides the address
            // view.
            tvShopName.text = data.createTime
            tvAddress.visibility = View.GONE
            // The appraise route opens with no order passed along.
            tvTicketPaid.multiClickListener { intentActivity("/classify/appraise") }
            root.multiClickListener { openTicketDetail(data) }
        }
    }
}
