package bean.send

/**
 * 计算订单请求体
 */
data class SendOrderComment(
    var addressId: String?,
    var bargainId: String,
    var combinationId: String,
    var couponId: String?,
    var payType: String,
    var pinkId: String?,
    var shippingType: String,
    var useIntegral: String?
)
