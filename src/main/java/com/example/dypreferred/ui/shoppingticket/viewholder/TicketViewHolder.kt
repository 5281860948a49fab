/*
 * Fills a ticket row's nested goods list by setting up rvGoods with a TicketGoodsViewHolder
 * registration and loading every cartInfo entry of the order into it.
 */
package com.example.dypreferred.ui.shoppingticket.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultOrderList
import com.aracoix.register.RegisterItem
import com.example.dypreferred.util.initAdapter

internal fun initGoodAdapter(rvGoods: RecyclerView, data: ResultOrderList, context: Context) {
    initAdapter(context,rvGoods, RegisterItem(TicketGoodsViewHolder::class.java)).loadData(
        data.cartInfo)
}
