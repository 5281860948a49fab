/*
 * One shared instance applies a saturation colour matrix to a view by giving it a hardware layer
 * whose paint carries the filter.
 */
package com.example.baseui.util.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Draws a view with a colour saturation: 0 grey, 1 as it is.
 */
class SaturationView private constructor() {

    fun saturationView(view: View?, saturation: Float) {
        val matrix = ColorMatrix()
        matrix.setSaturation(saturation)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(matrix)
        // A null view is skipped. Calling this again replaces the layer paint set before.
        view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    companion object {
        private val instance = SaturationView()

        fun getInstance(): SaturationView = instance
    }
}
