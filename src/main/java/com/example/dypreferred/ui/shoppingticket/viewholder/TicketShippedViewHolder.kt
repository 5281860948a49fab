/*
 * Binds one shipped order into a ticket row. The first cart entry supplies the list price, picture
 * and store name, and the whole cart fills the nested goods list through initGoodAdapter.
 * createTime is written into tvShopName. The paid label and group5 are hidden, and tapping the
 * address opens the "/common/address" route with order id 0.
 */
package com.example.dypreferred.ui.shoppingticket.viewholder

import android.view.View
import bean.reuslt.ResultOrderList
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.ex.setUrl
import com.example.dypreferred.databinding.ItemTicketShippedBinding
import com.example.dypreferred.util.ex.context
import com.example.dypreferred.util.intentActivity

class TicketShippedViewHolder(override val mBinding: ItemTicketShippedBinding) :
    BaseRegisterViewHolder<ResultOrderList, ItemTicketShippedBinding>(mBinding) {
    val s = ""
    override fun bindData(data: ResultOrderList, payloads: List<Any>) {
        mBinding.apply {
            // cartInfo must hold at least one entry, because indexing [0] on an empty list throws
            // before the row is filled.
            tvTicketPrice.text = data.cartInfo[0].productInfo.otPrice.toString()
            tvTicketMoney.text = data.payPrice.toString()
            initGoodAdapter(rvGoods,data,context)
            tvTicketNum.text = data.totalNum.toString()
            ivTicketGoods.setUrl(data.cartInfo[0].productInfo.image)
            tvTicketGoods.text = data.cartInfo[0].productInfo.storeName
            tvTicketClose.text = data._status._msg
            tvShopName.text = data.createTime
            tvTicketPaid.visibility = View.GONE
            group5.visibility = View.GONE
            tvAddress.multiClickListener {
                intentActivity("/common/address", 
                    "/common/address",
                    orderId = 0)
            }

        }
    }
}
