package bean.reuslt

/**
 * 创建订单请求体 (sic, in bean.reuslt).
 */
data class SendOderCreate(
    var addressId: String?,
    var bargainId: String,
    var combinationId: String,
    var couponId: String?,
    var from: String,
    var isChannel: String?,
    var mark: String?,
    var payType: String,
    var phone: String?,
    var pinkId: String?,
    var realName: String?,
    var seckillId: String?,
    var shippingType: String,
    var storeId: String?,
    var useIntegral: String?
)
