package bean.send

/**
 * 领取优惠券请求体
 */
data class SendCouponReceive(
    var couponId: String,
    var isUse: Int,
    var keyword: String,
    var limit: Int,
    var page: Int,
    var type: Int
)
