package com.example.baseui.util.util.ex

import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import com.example.baseui.listener.multiclick.OnMultiClickListener

/**
 * Click listener guarded by [OnMultiClickListener]: a second click within its interval is ignored.
 */
fun View.multiClickListener(block: (View) -> Unit) {
    setOnClickListener(object : OnMultiClickListener() {
        override fun onMultiClick(v: View) {
            block(v)
        }
    })
}

@JvmName("multiClickListenerOf")
fun multiClickListener(view: View, block: (View) -> Unit) {
    view.multiClickListener(block)
}

// The margins are set (not added to), so rebinding a recycled view gives the same result.
fun View.addTopMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = margin
    layoutParams = params
}

fun View.addRightMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.rightMargin = margin
    layoutParams = params
}

fun View.addBottomMargin(margin: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = margin
    layoutParams = params
}

/**
 * Height of the system status bar in px, 0 when the system defines none.
 */
fun getStatusBarHeight(): Int {
    val resources = Resources.getSystem()
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun View.hideSoftInput() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Rounded outline with a shadow: [radius] and [elevation] in px, [alpha] of the shadow.
 */
fun View.setOutlineShadow(radius: Int, alpha: Float, elevation: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            outline.alpha = alpha
        }
    }
    clipToOutline = true
    this.elevation = elevation.toFloat()
}
