/*
 * Shows a centered two-button confirmation dialog from the dialog_chat_set layout, with
 * caller-supplied title and button labels. Confirm runs the caller's callback and then dismisses,
 * while cancel only dismisses.
 */
package com.example.baseui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import com.example.baseui.R
import com.example.baseui.util.dialog.createDialog
import com.example.baseui.util.util.ex.multiClickListener

fun showCommonDialog(
    context: Context, title: String, leftButton: String, rightButton: String, onConFirmClick: () -> Unit
) {
    createDialog(R.layout.dialog_chat_set) {
        setWidthPercentSize(0.8f)
        setHeightPercentSize(0.18f)
        setGravity(Gravity.CENTER)
        setAnimations(R.style.dialogEnter)
        setUseBackground(false)
        setCancelTouchOutside(true)
        // The casts throw if holder is null or an id is missing from the layout.
        setConvertViewListener { holder, fragment ->
            val tvTitle = holder?.findViewById(R.id.tvTitle) as TextView
            val tvContent = holder?.findViewById(R.id.tvContent) as TextView
            val tvCancel = holder?.findViewById(R.id.tvCancel) as TextView
            val tvConfirm = holder?.findViewById(R.id.tvConfirm) as TextView
            // The layout's content line is hidden, so only the title and two buttons show.
            tvContent.isVisible = false
            tvTitle.text = title
            tvCancel.text = leftButton
            tvConfirm.text = rightButton
            tvCancel.multiClickListener {
                fragment?.dismiss()
            }
            tvConfirm.multiClickListener {
                // If onConFirmClick throws, the dismiss below never runs.
                onConFirmClick()
                fragment?.dismiss()
            }
        }
    }.show(context)
}
