package bean.reuslt

/**
 * 商品规格
 */
data class ProductAttr(
    val attrName: String,
    val attrValue: List<AttrValue>,
    val id: Int,
    val productId: Int
)
