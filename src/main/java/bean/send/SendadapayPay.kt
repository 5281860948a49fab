package bean.send

/**
 * 充值请求体
 */
data class SendadapayPay(
    var expend_type: String,
    var channel: String,
    var amount: String,
    var device_ip: String
)
