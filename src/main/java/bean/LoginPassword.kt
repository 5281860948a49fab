package bean

import java.io.Serializable

/**
 * 密码登录请求体
 * @param deviceId       机器码
 */
data class LoginPassword (
                          var password: String = "",
                          var spread: String = "", //邀请码
                          var username: String = "",
                          var deviceId: String
) : Serializable
