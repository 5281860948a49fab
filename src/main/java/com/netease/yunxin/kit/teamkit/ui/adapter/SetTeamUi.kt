package com.netease.yunxin.kit.teamkit.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.example.baseui.R

/**
 * Shows the owner label on a member cell.
 */
fun teamOwnerText(textView: TextView, context: Context) {
    textView.visibility = View.VISIBLE
    textView.text = "群主"
    textView.setTextColor(context.getColor(R.color.theme_color))
}

/**
 * Shows the manager label on a member cell.
 */
fun teamManagerText(textView: TextView, context: Context) {
    textView.visibility = View.VISIBLE
    textView.text = "管理员"
    textView.setTextColor(context.getColor(R.color.teal_text_color))
}
