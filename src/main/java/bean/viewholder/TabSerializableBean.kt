/*
 * Tab with name, value, serializable operation, intent flag and drawable.
 */
package bean.viewholder

import android.graphics.drawable.Drawable

import java.io.Serializable

data class TabSerializableBean(var tabName: String,var tabValue:String,var operate: Serializable,var isIntent:Boolean,var drawable: Drawable):SelectedData()
