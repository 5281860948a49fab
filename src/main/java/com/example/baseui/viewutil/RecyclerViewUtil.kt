package com.example.baseui.viewutil

import androidx.recyclerview.widget.RecyclerView

/**
 * True when the list cannot scroll further down, i.e. its last item is shown.
 */
fun RecyclerView.rvScrollBottom(): Boolean {
    return !canScrollVertically(1)
}

@JvmName("rvScrollBottomOf")
fun rvScrollBottom(recyclerView: RecyclerView): Boolean {
    return recyclerView.rvScrollBottom()
}

/**
 * Items changed in place are redrawn at once, without the change animation's flicker.
 */
fun rvChangeDuration(recyclerView: RecyclerView) {
    recyclerView.itemAnimator?.changeDuration = 0
}
