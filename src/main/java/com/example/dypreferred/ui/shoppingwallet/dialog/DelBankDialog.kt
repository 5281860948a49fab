/*
 * Asks whether to unbind the card, naming it by its last four characters; a shorter code shows in
 * full.
 */
package com.example.dypreferred.ui.shoppingwallet.dialog

import android.content.Context
import com.example.baseui.dialog.showCommonDialog

/** 解绑银行卡: 确定 runs [onConfirm]. */
fun showDelBankDialog(context: Context, bankCode: String, onConfirm: () -> Unit) {
    showCommonDialog(context, "确定解绑尾号${bankCode.takeLast(4)}的银行卡吗？", "取消", "确定", onConfirm)
}
