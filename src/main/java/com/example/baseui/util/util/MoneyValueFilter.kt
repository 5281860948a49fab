package com.example.baseui.util.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Money input: digits with at most one point and at most two digits after it. An edit that would
 * break this is dropped.
 */
class MoneyValueFilter : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        return if (MONEY.matches(result)) null else ""
    }

    companion object {
        private val MONEY = Regex("^\\d*(\\.\\d{0,2})?$")
    }
}
