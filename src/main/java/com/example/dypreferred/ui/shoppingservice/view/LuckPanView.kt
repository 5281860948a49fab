/*
 * Draws a round prize wheel split into equal sectors, one per bitmap, and spins it to a chosen
 * sector. setBitmaps replaces the pictures and redraws. startAnim drives the angle field through a
 * decelerating animation, and on each frame onDraw rotates the whole canvas by that angle before
 * painting the sectors and pictures. When the spin ends, the listener set with
 * setOnLuckPanAnimEndListener gets the position.
 */
package com.example.dypreferred.ui.shoppingservice.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * The lottery wheel: one sector per prize picture; startAnim turns it until the given sector stops under the
 * pointer at the top, then tells the end listener.
 */
class LuckPanView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val bitmaps = mutableListOf<Bitmap>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Rotation in degrees, kept in [0, 360). The animator writes it and onDraw reads it.
     */
    private var angle = 0f
    private var onEnd: ((Int, String) -> Unit)? = null

    fun setBitmaps(list: List<Bitmap>) {
        bitmaps.clear()
        bitmaps.addAll(list)
        invalidate()
    }

    fun setOnLuckPanAnimEndListener(listener: (position: Int, name: String) -> Unit) {
        onEnd = listener
    }

    fun startAnim(position: Int) {
        // With no pictures there are no sectors, and returning here also avoids dividing by zero
        // below.
        if (bitmaps.isEmpty()) return
        val sweep = 360f / bitmaps.size
        // five whole turns, then the middle of the sector at the top
        val target = 360f * 5 - (position + 0.5f) * sweep
        // For example, with 6 pictures and position 2, sweep is 60 and target is 1800 - 150 =
        // 1650, so the final angle is 210. Sector 2's middle sits at 60°, and adding 210 puts it
        // at 270°, the top.
        ValueAnimator.ofFloat(0f, target).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener { angle = it.animatedValue as Float % 360f; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke(position, position.toString())
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        if (bitmaps.isEmpty()) return
        val size = minOf(width, height).toFloat()
        val oval = RectF((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        val sweep = 360f / bitmaps.size
        canvas.save()
        canvas.rotate(angle, oval.centerX(), oval.centerY())
        bitmaps.forEachIndexed { i, bitmap ->
            paint.color = if (i % 2 == 0) Color.rgb(255, 236, 200) else Color.rgb(255, 200, 120)
            // drawArc measures from 3 o'clock going clockwise, so -90 puts the start of sector 0
            // at the top.
            val start = -90f + i * sweep
            canvas.drawArc(oval, start, sweep, true, paint)
            val mid = Math.toRadians((start + sweep / 2).toDouble())
            val r = size / 3
            val x = oval.centerX() + (r * Math.cos(mid)).toFloat()
            val y = oval.centerY() + (r * Math.sin(mid)).toFloat()
            val s = size / 8
            canvas.drawBitmap(bitmap, null, RectF(x - s / 2, y - s / 2, x + s / 2, y + s / 2), null)
        }
        canvas.restore()
    }
}
