package com.example.baseui

import android.app.Activity

/**
 * Finishes [activity] when there is one.
 */
fun finishActivity(activity: Activity?) {
    activity?.finish()
}
