package bean.viewholder

import android.graphics.drawable.Drawable

/**
 * Tab label and drawable; copy() resets the inherited flags to false.
 */
data class TabBean(var tab: String, var drawable: Drawable) : SelectedData()
