package bean

import java.io.Serializable

/**
 * 注册请求体
 */
data class RegisterData(
    var account: String,
    var captcha: String,
    var spread: String, //邀请码
    var password: String,
    var nickname: String,
    var deviceId: String
) : Serializable
