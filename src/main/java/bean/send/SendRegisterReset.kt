package bean.send

/**
 * 重置登录密码请求体
 */
data class SendRegisterReset(
    var account: String,
    var captcha: String,
    var password: String
)
