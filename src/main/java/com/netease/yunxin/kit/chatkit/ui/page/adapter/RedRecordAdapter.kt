package com.netease.yunxin.kit.chatkit.ui.page.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultRedInfoList
import com.netease.yunxin.kit.chatkit.ui.databinding.ItemRedReceiveBinding
import java.math.BigDecimal

/**
 * Rows of red packets sent: the total of each.
 */
class RedRecordAdapter(
    private val list: MutableList<ResultRedInfoList>,
    private val context: Context
) : RecyclerView.Adapter<RedRecordAdapter.Holder>() {

    class Holder(val binding: ItemRedReceiveBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemRedReceiveBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvName.text = "红包"
        holder.binding.tvTime.text = ""
        holder.binding.tvMoney.text = BigDecimal(list[position].totalAmount.toString()).setScale(2).toString() + "元"
    }

    override fun getItemCount() = list.size
}
