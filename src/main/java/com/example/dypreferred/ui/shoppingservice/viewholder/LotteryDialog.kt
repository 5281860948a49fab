package com.example.dypreferred.ui.shoppingservice.viewholder

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogLotteryCountBinding
import com.example.dypreferred.databinding.DialogLotteryRuleBinding
import com.example.dypreferred.databinding.DialogLotteryVoucherBinding
import com.example.dypreferred.ui.shoppingservice.data.getLotteryRules

/** 抽奖次数 */
fun showLotteryDialog(context: Context) {
    val dialog = Dialog(context, R.style.BottomDialog)
    val binding = DialogLotteryCountBinding.inflate(LayoutInflater.from(context))
    binding.tvConfirm.multiClickListener { dialog.dismiss() }
    dialog.setContentView(binding.root)
    dialog.show()
}

/** 抽奖规则: each section's title, then its lines. */
fun showLotteryRuleDialog(context: Context) {
    val dialog = Dialog(context, R.style.BottomDialog)
    val binding = DialogLotteryRuleBinding.inflate(LayoutInflater.from(context))
    binding.tvContent.text = getLotteryRules().joinToString("\n\n") { it.title + "\n" + it.content.joinToString("\n") }
    binding.tvConfirm.multiClickListener { dialog.dismiss() }
    dialog.setContentView(binding.root)
    dialog.show()
}

/** 中奖: the voucher won. */
fun showLotteryVoucherDialog(context: Context) {
    val dialog = Dialog(context, R.style.BottomDialog)
    val binding = DialogLotteryVoucherBinding.inflate(LayoutInflater.from(context))
    binding.tvConfirm.multiClickListener { dialog.dismiss() }
    dialog.setContentView(binding.root)
    dialog.show()
}
