package bean.reuslt

/**
 * 商品详情的商品信息
 */
data class StoreInfo(
    val cateId: String,
    val description: String,
    val isIntegral: Int,
    val keyword: String,
    val otPrice: String,
    val price: String,
    val sales: Int,
    val sliderImage: String,
    val sliderImageArr: List<String>?,
    val storeName: String,
    val userCollect: Boolean,
    val vipPrice: String
)
