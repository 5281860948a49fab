package bean.send

/**
 * 验证码登录请求体; key and code carry the picture check after a 410.
 */
data class SendMobile(
    var phone: String,
    var captcha: String,
    var spread: String, //邀请码
    var deviceId: String,
    var key: String?,
    var code: String?
)
