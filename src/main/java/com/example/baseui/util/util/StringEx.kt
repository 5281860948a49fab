package com.example.baseui.util.util

/**
 * True when the text is not empty and holds only Chinese characters and English letters.
 */
val String.isChineseAndEnglish: Boolean
    get() = Regex("^[\\u4e00-\\u9fa5a-zA-Z]+$").matches(this)
