/*
 * One bottom dialog walks a three-level region tree with a single RecyclerView. Its rows are
 * swapped to the tapped row's c list, while picked records the path and the title shows it.
 */
package com.example.dypreferred.ui.shoppingmember.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultCityList
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogPickAddressBinding

/**
 * 选择所在地区: the provinces, then the tapped province's cities, then that city's districts.
 * 确定 with a district chosen gives (province, city, district, city id) and closes.
 */
object AddressInfoDialog {
    fun ShowAddressDialog(context: Context, cityList: List<ResultCityList>, onPick: (String, String, String, Int) -> Unit) {
        val dialog = Dialog(context, R.style.BottomDialog)
        val binding = DialogPickAddressBinding.inflate(LayoutInflater.from(context))
        // Holds the tapped rows in order, province first; it never holds more than three entries.
        val picked = mutableListOf<ResultCityList>()
        binding.selectArea.layoutManager = LinearLayoutManager(context)
        binding.selectArea.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            var rows = cityList

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = rows[position]
                (holder.itemView as TextView).text = row.n
                holder.itemView.multiClickListener {
                    // At the third level a new tap replaces the district instead of adding one.
                    // Trace: tapping A gives [A] and rows A.c, B gives [A, B] and B.c, C gives [A,
                    // B, C] with the list unchanged, and D gives [A, B, D].
                    if (picked.size == 3) picked.removeAt(2)
                    picked.add(row)
                    binding.tvDialogTitle.text = picked.joinToString(" ") { it.n }
                    if (picked.size < 3) {
                        rows = row.c
                        // notifyDataSetChanged redraws every row because the whole list was
                        // replaced.
                        notifyDataSetChanged()
                    }
                }
            }

            override fun getItemCount() = rows.size
        }
        binding.tvCancel.multiClickListener { dialog.dismiss() }
        binding.tvConfirm.multiClickListener {
            // Confirm does nothing until a district is picked; the fourth value passed is the
            // third entry's pid.
            if (picked.size == 3) {
                onPick(picked[0].n, picked[1].n, picked[2].n, picked[2].pid)
                dialog.dismiss()
            }
        }
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
