package com.example.dypreferred.ui.shoppingservice.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogVipNumBinding
import com.example.dypreferred.databinding.DialogVipNumGiveFriendBinding

/** 如何兑换 */
fun showVipNumDialog(context: Context) {
    val dialog = Dialog(context, R.style.BottomDialog)
    val binding = DialogVipNumBinding.inflate(LayoutInflater.from(context))
    binding.tvConfirm.multiClickListener { dialog.dismiss() }
    dialog.setContentView(binding.root)
    dialog.show()
}

/** 赠送计算 */
fun showVipNumGiveDialog(context: Context) {
    val dialog = Dialog(context, R.style.BottomDialog)
    val binding = DialogVipNumGiveFriendBinding.inflate(LayoutInflater.from(context))
    binding.tvConfirm.multiClickListener { dialog.dismiss() }
    dialog.setContentView(binding.root)
    dialog.show()
}
