package bean.send

/**
 * 注销账号请求体
 */
data class SendDelAccount(
    var phone: String,
    var captcha: String,
    var realName: String,
    var idCard: String
)
