package bean.send

/**
 * 短信验证码请求体; type is register, login, password, ...
 */
data class SendVerify(
    var type: String,
    var phone: String
)
