// Local stand-in for AndroidPicker's com.github.gzuliyujiang.wheelview.widget.NumberWheelView (no
// registry serves it): a wheel of whole numbers, here Android's NumberPicker; a position counts
// from the wheel's first value.
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class NumberWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    fun getPosition(value: Int): Int = value - minValue

    fun scrollTo(position: Int) {
        value = minValue + position
    }
}
