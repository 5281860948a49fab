package com.example.baseui.util

/**
 * String checks and masks.
 */
object StrUtil {

    /** Mainland mobile number: 11 digits starting with 1 and 3-9. */
    fun isPhone(phone: String?): Boolean {
        return phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)
    }

    /** Card number shown as "**** **** **** " plus its last [showNum] characters. */
    fun getHiddenBankNum(bankNum: String?, showNum: Int = 4): String {
        val num = bankNum ?: ""
        return "**** **** **** " + num.takeLast(showNum)
    }
}
