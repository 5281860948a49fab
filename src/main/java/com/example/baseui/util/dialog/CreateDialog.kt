package com.example.baseui.util.dialog

/**
 * Builds a dialog showing [layoutId]; [block] sets it up. Show it with show(context).
 */
fun createDialog(layoutId: Int, block: EverythingDialogFragment.() -> Unit): EverythingDialogFragment {
    val dialog = EverythingDialogFragment()
    dialog.layoutId = layoutId
    dialog.block()
    return dialog
}
