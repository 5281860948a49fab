package com.netease.yunxin.kit.chatkit.ui.page.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultRedRecord
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.yunxin.kit.chatkit.ui.databinding.ItemRedReceiveBinding
import java.math.BigDecimal

/**
 * Rows of red-packet records: who, when, how much. In the record list (isRecord) status "1" shows
 * the packets sent with their total; otherwise each row shows the amount received.
 */
class ReceiverAdapter(
    private val list: List<ResultRedRecord>,
    private val context: Context,
    private val type: Int,
    private val isRecord: Boolean,
    private val status: String
) : RecyclerView.Adapter<ReceiverAdapter.Holder>() {

    class Holder(val binding: ItemRedReceiveBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemRedReceiveBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val record = list[position]
        val user = NIMClient.getService(UserService::class.java).getUserInfo(record.uid)
        holder.binding.tvName.text = if (isRecord && status == "1") "红包" else user?.name ?: record.uid
        holder.binding.tvTime.text = record.createTime
        val money = if (isRecord && status == "1") record.totalAmount else record.amount
        holder.binding.tvMoney.text = BigDecimal(money.toString()).setScale(2).toString() + "元"
    }

    override fun getItemCount() = list.size
}
