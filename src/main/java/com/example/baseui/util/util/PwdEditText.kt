/*
 * Reads the box count, sizes and colours from the PwdEditText styleable attributes once, then
 * paints the whole field itself in onDraw in place of the stock text field. onDraw reads the
 * current text on every pass, so the text stays the only state behind what is shown. The length
 * filter set in init keeps the text within the box count, so each character has a box. setPwd
 * changes the dot mode after inflation and redraws.
 */
package com.example.baseui.util.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatEditText
import com.example.baseui.R

/**
 * Password input drawn as a row of pwd_textLength boxes: each typed character shows as a dot
 * (pwd_isPwd) or as itself. Boxes holding a character use pwd_checkedColor for their border, the
 * next box pwd_waitInputColor when pwd_isWaitInput, the others pwd_defaultColor.
 */
class PwdEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Number of boxes, 6 by default. Through the filter set in init, this is also the longest text
     * the field accepts.
     */
    private val textLength: Int
    private val space: Float
    private val strokeWidth: Float
    private val round: Float
    private val circle: Float
    private val pwdTextSize: Float
    private val pwdTextColor: Int
    private val backColor: Int
    private val defaultColor: Int
    private val checkedColor: Int
    private val waitInputColor: Int
    private val isWaitInput: Boolean
    /**
     * This is a var because setPwd can change it after construction.
     */
    private var pwdMode: Boolean

    /**
     * One paint and one rect are reused for every box and every frame, instead of being created in
     * onDraw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PwdEditText)
        textLength = a.getInt(R.styleable.PwdEditText_pwd_textLength, 6)
        space = a.getDimension(R.styleable.PwdEditText_pwd_space, dp(8f))
        strokeWidth = a.getDimension(R.styleable.PwdEditText_pwd_strokeWidth, dp(1f))
        round = a.getDimension(R.styleable.PwdEditText_pwd_round, dp(4f))
        circle = a.getDimension(R.styleable.PwdEditText_pwd_circle, dp(5f))
        pwdTextSize = a.getDimension(
            R.styleable.PwdEditText_pwd_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
        )
        pwdTextColor = a.getColor(R.styleable.PwdEditText_pwd_textColor, Color.BLACK)
        backColor = a.getColor(R.styleable.PwdEditText_pwd_backColor, Color.WHITE)
        defaultColor = a.getColor(R.styleable.PwdEditText_pwd_defaultColor, Color.LTGRAY)
        checkedColor = a.getColor(R.styleable.PwdEditText_pwd_checkedColor, Color.DKGRAY)
        waitInputColor = a.getColor(R.styleable.PwdEditText_pwd_waitInputColor, Color.DKGRAY)
        isWaitInput = a.getBoolean(R.styleable.PwdEditText_pwd_isWaitInput, false)
        pwdMode = a.getBoolean(R.styleable.PwdEditText_pwd_isPwd, true)
        a.recycle()
        // Removes the stock background and hides the cursor, because onDraw paints the boxes and
        // their contents itself.
        background = null
        isCursorVisible = false
        // Replaces any filters given in XML. It caps the input at textLength characters, so no
        // character falls past the last box.
        filters = arrayOf(InputFilter.LengthFilter(textLength))
    }

    /** true shows dots, false the typed characters. */
    fun setPwd(isPwd: Boolean) {
        pwdMode = isPwd
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString() ?: ""
        // The boxes share the width left after the gaps. For example, at 300 px wide with 6 boxes
        // and an 8 px space, each box is (300 - 40) / 6 ≈ 43.3 px.
        val boxWidth = (width - space * (textLength - 1)) / textLength
        // The rect is inset by half the stroke, so that a border drawn centred on the rect's edge
        // stays inside the view.
        val half = strokeWidth / 2
        paint.textSize = pwdTextSize
        paint.textAlign = Paint.Align.CENTER
        for (i in 0 until textLength) {
            // With the numbers above, box 1 starts at 43.3 + 8 = 51.3 px.
            val left = i * (boxWidth + space)
            rect.set(left + half, half, left + boxWidth - half, height - half)
            paint.style = Paint.Style.FILL
            paint.color = backColor
            canvas.drawRoundRect(rect, round, round, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = when {
                i < content.length -> checkedColor
                // This is the box right after the last character, for example box 2 when two
                // characters are typed. When every box is filled, no box matches this case.
                i == content.length && isWaitInput -> waitInputColor
                else -> defaultColor
            }
            canvas.drawRoundRect(rect, round, round, paint)
            if (i < content.length) {
                paint.style = Paint.Style.FILL
                paint.color = pwdTextColor
                if (pwdMode) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), circle, paint)
                } else {
                    // Centres the glyph vertically. Ascent is negative, so subtracting the mean of
                    // descent and ascent moves the baseline below the box centre.
                    val baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2
                    canvas.drawText(content[i].toString(), rect.centerX(), baseline, paint)
                }
            }
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
