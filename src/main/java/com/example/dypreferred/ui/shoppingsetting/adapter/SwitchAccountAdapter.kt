/*
 * Lists the saved accounts. The caller registers a click callback and acts on it. After removing
 * an account, the caller passes the remaining set back through setRemoveData, which swaps in the
 * list and animates only the removed row.
 */
package com.example.dypreferred.ui.shoppingsetting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.baseui.base.AppContext
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.bean.reuslt.SwitchAccountInfo
import com.example.dypreferred.databinding.ItemSwitchAccountBinding

/**
 * The saved accounts. A row tap gives (position, false, the account's token) to switch, the delete
 * label gives (position, true, "").
 */
class SwitchAccountAdapter(var switchAccountInfos: List<SwitchAccountInfo?>, private val context: Context) :
    RecyclerView.Adapter<SwitchAccountAdapter.SwitchHolder>() {
    private var itemOnclick: ((Int, Boolean, String) -> Unit)? = null

    class SwitchHolder(val binding: ItemSwitchAccountBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItemOnclick(onClick: (position: Int, isSwitch: Boolean, message: String) -> Unit) {
        itemOnclick = onClick
    }

    /**
     * The set's iteration order becomes the new list. It must equal the old list minus the item at
     * position, or the rows and the data disagree.
     */
    fun setRemoveData(list: Set<SwitchAccountInfo?>, position: Int) {
        switchAccountInfos = list.toList()
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SwitchHolder(ItemSwitchAccountBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: SwitchHolder, position: Int) {
        val info = switchAccountInfos[position] ?: return
        holder.binding.tvNickName.text = info.nickname
        // The current-account label shows only on the row whose token equals the access token now
        // in use.
        holder.binding.tvNowAccount.visibility = if (info.token == AppContext.getAccessToken()) View.VISIBLE else View.GONE
        // adapterPosition is read at tap time, so it stays correct after earlier rows are removed
        // without a rebind.
        holder.binding.clSwitchAccount.multiClickListener { itemOnclick?.invoke(holder.adapterPosition, false, info.token) }
        holder.binding.tvDelete.multiClickListener { itemOnclick?.invoke(holder.adapterPosition, true, "") }
    }

    override fun getItemCount(): Int = switchAccountInfos.size
}
