/*
 * Tab name and value with a drawable that may be null.
 */
package bean.viewholder

import android.graphics.drawable.Drawable

import java.io.Serializable

data class TabStringDrawableBean(var tabName: String,var tabValue:String,var drawable: Drawable?):Serializable
