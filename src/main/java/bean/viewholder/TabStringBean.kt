/*
 * Three string fields, serializable directly rather than through the selection base.
 */
package bean.viewholder

import java.io.Serializable

data class TabStringBean(var tabValue: String,var tabName: String,var operate: String):Serializable
