package bean.send

/**
 * 银行卡充值请求体
 */
data class SendBankPay(
    var expend_type: String,
    var channel: String,
    var amount: String,
    var device_ip: String,
    var description: String?,
    var bankCode: String
)
