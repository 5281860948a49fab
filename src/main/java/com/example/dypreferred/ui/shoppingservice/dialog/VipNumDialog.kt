/*
 * Two info dialogs share showConfirmDialog, which inflates a binding, lets bind fill it, makes the
 * confirm view dismiss the dialog, and shows it.
 */
package com.example.dypreferred.ui.shoppingservice.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.DialogVipNumBinding
import com.example.dypreferred.databinding.DialogVipNumGiveFriendBinding

/** A BottomDialog of the [inflate]d layout, filled by [bind], that its [confirm] view closes. */
internal fun <B : ViewBinding> showConfirmDialog(
    context: Context,
    inflate: (LayoutInflater) -> B,
    bind: (B) -> Unit = {},
    confirm: (B) -> View
) {
    val dialog = Dialog(context, R.style.BottomDialog)
    val binding = inflate(LayoutInflater.from(context))
    bind(binding)
    // confirm only chooses which view closes the dialog; nothing else runs on that tap.
    confirm(binding).multiClickListener { dialog.dismiss() }
    // No gravity or size is set on the window, so placement comes from the BottomDialog style and
    // the layout.
    dialog.setContentView(binding.root)
    dialog.show()
}

/** 如何兑换 */
fun showVipNumDialog(context: Context) = showConfirmDialog(context, DialogVipNumBinding::inflate) { it.tvConfirm }

/** 赠送计算 */
fun showVipNumGiveDialog(context: Context) = showConfirmDialog(context, DialogVipNumGiveFriendBinding::inflate) { it.tvConfirm }
