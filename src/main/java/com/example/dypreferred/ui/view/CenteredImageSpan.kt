/*
 * Draws the span's drawable centred vertically within the font's ascent-to-descent band around the
 * baseline.
 */
package com.example.dypreferred.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * Image span drawn centred on the text line instead of on its baseline.
 */
class CenteredImageSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fm = paint.fontMetricsInt
        // For example, with baseline 100, ascent -30, descent 10 and height 20, the top is (110 +
        // 70) / 2 - 10 = 80.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
