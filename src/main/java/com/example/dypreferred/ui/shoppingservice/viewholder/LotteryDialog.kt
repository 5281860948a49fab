package com.example.dypreferred.ui.shoppingservice.viewholder

import android.content.Context
import com.example.dypreferred.databinding.DialogLotteryCountBinding
import com.example.dypreferred.databinding.DialogLotteryRuleBinding
import com.example.dypreferred.databinding.DialogLotteryVoucherBinding
import com.example.dypreferred.ui.shoppingservice.data.getLotteryRules
import com.example.dypreferred.ui.shoppingservice.dialog.showConfirmDialog

/** 抽奖次数 */
fun showLotteryDialog(context: Context) = showConfirmDialog(context, DialogLotteryCountBinding::inflate) { it.tvConfirm }

/** 抽奖规则: each section's title, then its lines. */
fun showLotteryRuleDialog(context: Context) = showConfirmDialog(context, DialogLotteryRuleBinding::inflate, bind = {
    it.tvContent.text = getLotteryRules().joinToString("\n\n") { rule -> rule.title + "\n" + rule.content.joinToString("\n") }
}) { it.tvConfirm }

/** 中奖: the voucher won. */
fun showLotteryVoucherDialog(context: Context) = showConfirmDialog(context, DialogLotteryVoucherBinding::inflate) { it.tvConfirm }
