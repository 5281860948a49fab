package bean.viewholder

import android.graphics.drawable.Drawable
import java.io.Serializable

/**item标题 item的值 执行类型 icon*/
data class TabStringDrawableFourBean(
    var tabName :String,
    var tabValue :String,
    var operate  :String,
    var drawable :Drawable?
) : Serializable
