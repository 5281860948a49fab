package bean.send

/**
 * 提现申请请求体 (huifubao)
 */
data class SendCashOut(
    var bankCode: String,
    var extractType: String,
    var money: String,
    var ip: String
)
