// Local stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.entity.DateEntity (no
// registry serves it): a calendar date, month and day counted from 1.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

class DateEntity(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)

        @JvmStatic
        fun today(): DateEntity {
            val calendar = Calendar.getInstance()
            return DateEntity(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
    }
}
