package com.example.baseui.util.helper

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Link movement for a text with clickable spans: a tap on a span opens the span, a tap elsewhere
 * goes to the view's click listener.
 */
class MyLinkedMovementMethod : LinkMovementMethod() {
    private var viewClickListener: View.OnClickListener? = null

    fun setViewClickListener(l: View.OnClickListener?) {
        viewClickListener = l
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val line = widget.layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = widget.layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) {
                viewClickListener?.onClick(widget)
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
