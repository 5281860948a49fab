package bean.send

/**
 * 重置支付密码请求体
 */
data class SendPaypasswordReset(
    var phone: String,
    var captcha: String,
    var paymentPassword: String
)
