package com.example.dypreferred.ui.shoppingaddress.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultAddressDetail
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.databinding.ItemAddressBinding
import com.example.dypreferred.databinding.ItemDefaultAddressBinding

/**
 * The address list: the default address (isDefault 1) with its 默认 mark, the others plain.
 * A row tap gives (position, address id), the edit icon gives the position.
 */
class AddressAdapter(private val list: MutableList<ResultAddressDetail>, private val context: Context) :
    RecyclerView.Adapter<AddressAdapter.AddressHolder>() {
    private var payItemOnclick: ((Int, Int) -> Unit)? = null
    private var itemOnclick: ((Int) -> Unit)? = null

    class AddressHolder(root: View, val tvConsignee: TextView, val tvPhone: TextView, val tvAddress: TextView, val ivEdit: View) :
        RecyclerView.ViewHolder(root)

    fun setPayItemOnclick(onClick: (Int, Int) -> Unit) {
        payItemOnclick = onClick
    }

    fun setItemOnclick(onClick: (Int) -> Unit) {
        itemOnclick = onClick
    }

    override fun getItemViewType(position: Int): Int = list[position].isDefault

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 1) {
            ItemDefaultAddressBinding.inflate(inflater, parent, false).run { AddressHolder(root, tvConsignee, tvPhone, tvAddress, ivEdit) }
        } else {
            ItemAddressBinding.inflate(inflater, parent, false).run { AddressHolder(root, tvConsignee, tvPhone, tvAddress, ivEdit) }
        }
    }

    override fun onBindViewHolder(holder: AddressHolder, position: Int) {
        val address = list[position]
        holder.tvConsignee.text = address.realName
        holder.tvPhone.text = address.phone
        holder.tvAddress.text = address.province + address.city + address.district + address.detail
        holder.itemView.multiClickListener { payItemOnclick?.invoke(position, address.id) }
        holder.ivEdit.multiClickListener { itemOnclick?.invoke(position) }
    }

    override fun getItemCount(): Int = list.size
}
