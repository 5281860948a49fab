// Local stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout (no
// registry serves it): a small working date picker of year, month and day wheels kept inside the
// range set by setRange (by default 1900-01-01 to today).
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView
import java.util.Calendar

class DateWheelLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val yearWheelView = NumberWheelView(context)
    val monthWheelView = NumberWheelView(context)
    val dayWheelView = NumberWheelView(context)
    private var startValue = DateEntity.target(1900, 1, 1)
    private var endValue = DateEntity.today()

    val selectedYear: Int get() = yearWheelView.value
    val selectedMonth: Int get() = monthWheelView.value
    val selectedDay: Int get() = dayWheelView.value

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (wheel in listOf(yearWheelView, monthWheelView, dayWheelView)) {
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            wheel.setOnValueChangedListener { _, _, newVal -> onWheelSelected(wheel, wheel.getPosition(newVal)) }
        }
        setRange(startValue, endValue)
    }

    fun setRange(startValue: DateEntity, endValue: DateEntity) {
        this.startValue = startValue
        this.endValue = endValue
        setValues(yearWheelView, startValue.year, endValue.year)
        onWheelSelected(yearWheelView, yearWheelView.getPosition(selectedYear))
    }

    /** After a year or month is picked, the month and day wheels show what the range allows. */
    fun onWheelSelected(view: NumberWheelView, position: Int) {
        view.scrollTo(position)
        if (view == yearWheelView) {
            setValues(
                monthWheelView,
                if (selectedYear == startValue.year) startValue.month else 1,
                if (selectedYear == endValue.year) endValue.month else 12
            )
        }
        if (view != dayWheelView) {
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.set(selectedYear, selectedMonth - 1, 1)
            setValues(
                dayWheelView,
                if (selectedYear == startValue.year && selectedMonth == startValue.month) startValue.day else 1,
                if (selectedYear == endValue.year && selectedMonth == endValue.month) endValue.day
                else calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
        }
    }

    private fun setValues(wheel: NumberWheelView, min: Int, max: Int) {
        wheel.minValue = 0
        wheel.maxValue = max
        wheel.minValue = min
    }
}
