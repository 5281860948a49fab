/*
 * A top-anchored, full-width list of bill types, placed at an offset of top pixels. The types come
 * from the caller's list, the one at index type is marked, and a tap reports and closes;
 * BillTypeViewHolder draws each row.
 */
package com.example.dypreferred.ui.shoppingservice.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import bean.viewholder.TabSelectedBean
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterItem
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogBillPickBinding
import com.example.dypreferred.databinding.ItemBillTypeBinding
import com.example.dypreferred.util.initAdapter

/**
 * 账单类型: the types under [top], the one at [type] marked; a tap gives (its tabValue, its position) and closes.
 */
object BillDialog {
    fun showBillPickDialog(context: Context, type: Int, top: Int, list: MutableList<TabSelectedBean>, onPick: (String, Int) -> Unit) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = DialogBillPickBinding.inflate(LayoutInflater.from(context))
        // This writes into the caller's beans, so the mark stays in list; a type outside 0 until
        // list.size leaves none marked.
        list.forEachIndexed { i, bean -> bean.selected = i == type }
        initAdapter(context, binding.rvContent, RegisterItem(BillTypeViewHolder::class.java)) { _, position ->
            onPick(list[position].tabValue, position)
            dialog.dismiss()
        }.loadData(list)
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.TOP)
        // The y offset counts from the TOP edge set just before.
        dialog.window?.attributes = dialog.window?.attributes?.apply { y = top }
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}

/**
 * Shows tabName in text_organ when selected and black33 otherwise, and passes the root to
 * addMultiClickListener.
 */
class BillTypeViewHolder(override val mBinding: ItemBillTypeBinding) :
    BaseRegisterViewHolder<TabSelectedBean, ItemBillTypeBinding>(mBinding) {

    override fun bindData(data: TabSelectedBean, payloads: List<Any>) {
        mBinding.tvBillType.text = data.tabName
        mBinding.tvBillType.setTextColor(mBinding.root.context.getColor(if (data.selected) R.color.text_organ else R.color.black33))
        addMultiClickListener(mBinding.root)
    }
}
