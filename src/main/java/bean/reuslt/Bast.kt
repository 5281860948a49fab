package bean.reuslt

/**
 * 首页商品
 */
data class Bast(
    val id: Int,
    val image: String,
    val price: String,
    val sales: Int,
    val storeName: String
)
