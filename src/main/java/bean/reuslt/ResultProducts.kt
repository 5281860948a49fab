package bean.reuslt

/**
 * 商品列表项
 */
data class ResultProducts(
    val id: Int,
    val image: String,
    val otPrice: String,
    val price: String,
    val sales: Int,
    val storeName: String
)
