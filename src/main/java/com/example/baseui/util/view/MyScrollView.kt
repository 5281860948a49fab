package com.example.baseui.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * Sideways-scrolling row: the content fills the width and the actions after it are reached by
 * scrolling.
 */
class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs)
