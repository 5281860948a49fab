package bean.viewholder

import android.graphics.drawable.Drawable
import java.io.Serializable

/**item标题 item的值 执行类型 isIntent icon*/
data class TabStringFiveBean(
    var tabName     :String,
    var tabValue    :String,
    var operate     :String,
    var isIntent    :Boolean,
    var drawable    :Drawable
) : Serializable
