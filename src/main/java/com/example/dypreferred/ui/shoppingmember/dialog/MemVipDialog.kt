/*
 * Shows a top-anchored, full-width dialog with a flexbox of chips, one per child of the first
 * category, placed by a y offset and reporting the tapped chip's index.
 */
package com.example.dypreferred.ui.shoppingmember.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultCategoryVip
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogMemStyleBinding
import com.example.dypreferred.databinding.ItemMemPickBinding
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 全部权益: the first category's sub-categories, shown [y] px below the top; a tap gives its index and closes.
 */
object MemVipDialog {
    fun ShowMemPickDialog(context: Context, y: Int, list: List<ResultCategoryVip>, onPick: (Int) -> Unit) {
        val dialog = Dialog(context, R.style.MyDialog)
        val binding = DialogMemStyleBinding.inflate(LayoutInflater.from(context))
        // Only list[0] is read, so list must hold at least one category; an empty list throws
        // here.
        val children = list[0].children
        binding.rvMemberTab.layoutManager = FlexboxLayoutManager(context)
        binding.rvMemberTab.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ItemMemPickBinding.inflate(LayoutInflater.from(context), parent, false).root
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The item binding is bound again from itemView on every bind rather than kept in
                // the holder.
                val item = ItemMemPickBinding.bind(holder.itemView)
                item.tvMemPick.text = children[position].cateName
                item.root.multiClickListener {
                    // position is an index into list[0].children, not into list itself.
                    onPick(position)
                    dialog.dismiss()
                }
            }

            override fun getItemCount() = children.size
        }
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The attributes object already carries the TOP gravity set above; only y is changed, and
        // assigning it back pushes the change to the window.
        dialog.window?.attributes = dialog.window?.attributes?.apply { this.y = y }
        dialog.show()
    }
}
