/*
 * Base class adding mutable edit and selected flags, both starting false.
 */
package bean.viewholder

import java.io.Serializable

//好用基类
open class SelectedData : Serializable {
    var edit: Boolean = false
    var selected: Boolean = false
}
