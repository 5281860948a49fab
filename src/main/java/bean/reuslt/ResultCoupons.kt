package bean.reuslt

/**
 * 优惠券
 */
data class ResultCoupons(
    val cname: String,
    val couponPrice: String,
    val endTime: String,
    val id: Int,
    val isUse: Boolean,
    val startTime: String,
    val useMinPrice: String
)
