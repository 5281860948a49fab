package com.example.baseui.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Check of an 18-character resident ID number: 17 digits, a real birth date, and the check
 * character (ISO 7064 MOD 11-2, "X" for 10).
 */
object IDCardValidate {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    /**
     * Returns [idStr] itself when it is valid, otherwise the text telling what is wrong.
     */
    fun validate_effective(idStr: String): String {
        if (idStr.length != 18) {
            return "身份证号码长度应该为18位"
        }
        val body = idStr.substring(0, 17)
        if (!body.all { it in '0'..'9' }) {
            return "身份证号码前17位应都为数字"
        }
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        format.isLenient = false
        val birthday = try {
            format.parse(idStr.substring(6, 14))
        } catch (e: ParseException) {
            null
        }
        if (birthday == null || birthday.after(Date()) || idStr.substring(6, 10).toInt() < 1900) {
            return "身份证生日无效"
        }
        var sum = 0
        for (i in 0 until 17) {
            sum += (body[i] - '0') * WEIGHTS[i]
        }
        if (CHECK_CODES[sum % 11] != idStr[17].uppercaseChar()) {
            return "身份证无效，不是合法的身份证号码"
        }
        return idStr
    }
}
