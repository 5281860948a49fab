package bean.reuslt

/**
 * 规格值; check is set by the picker.
 */
data class AttrValue(
    val attr: String,
    var check: Boolean
)
