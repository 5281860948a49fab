/*
 * Makes a span of text clickable: tapping it passes its own text to the callback, and an optional
 * colour sets how it looks.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.example.dypreferred.common.ResourceConstants

/**
 * 文中添加点击事件
 */
class StringClickableSpan(
    private val onClickAction: ((model: String) -> Unit)?,
    private val spanText: String,
    private val color: Int?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Cancels deferred input events on the host view, such as a queued click or long-press, so
        // they do not fire along with the span action.
        widget.cancelPendingInputEvents()
        onClickAction?.invoke(spanText)
    }

    override fun updateDrawState(ds: TextPaint) {
        // When color is null, nothing is set on the paint and super is not called, so the text
        // gets no link colour or underline from this span.
        color?.let {
            ds.color = it
            ds.bgColor = ResourceConstants.COLOR_TRANSPARENT
            ds.isUnderlineText = false
        }
    }
}
