package unnamed

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.TextView

/**
 * Coloured, optionally tappable key words inside a text.
 */
object ClickableSpanStringUtil {

    /**
     * Shows [content] in [textView] with [key1] and [key2] (where they occur in it) in [color],
     * sized [textSize] sp when given and in Typeface [style]. A tap on a key runs its click;
     * keys without one are only coloured.
     */
    fun setSpannableString(
        textView: TextView, key1: String, key2: String, content: String, color: Int,
        textSize: Int?, style: Int, click1: (() -> Unit)? = null, click2: (() -> Unit)? = null
    ) {
        val spannable = SpannableString(content)
        setKey(spannable, key1, color, textSize, style, click1)
        setKey(spannable, key2, color, textSize, style, click2)
        textView.text = spannable
        if (click1 != null || click2 != null) {
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
    }

    private fun setKey(
        spannable: SpannableString, key: String, color: Int, textSize: Int?, style: Int, click: (() -> Unit)?
    ) {
        val start = if (key.isEmpty()) -1 else spannable.indexOf(key)
        if (start < 0) return
        val end = start + key.length
        val action: ((String) -> Unit)? = click?.let { { _: String -> it() } }
        spannable.setSpan(StringClickableSpan(action, key, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (textSize != null) {
            spannable.setSpan(AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * [text] with its first [count] characters (the currency mark, e.g. "￥" or "减￥") at [size] sp.
     */
    fun handleStyle(context: Context, text: String, count: Int, size: Float): SpannableString {
        val spannable = SpannableString(text)
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.resources.displayMetrics)
        spannable.setSpan(
            AbsoluteSizeSpan(px.toInt()), 0, minOf(count, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
