package bean.send

/**
 * 发红包请求体: attach is the SendCustomData JSON, type "0" p2p or "1" team.
 */
data class SendCustomMsg(
    var attach: String,
    var type: String,
    var paymentPassword: String,
    var sessionId: String
)
