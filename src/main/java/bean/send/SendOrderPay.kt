package bean.send

/**
 * 支付订单请求体
 */
data class SendOrderPay(
    var from: String,
    var payType: String,
    var orderId: String
)
