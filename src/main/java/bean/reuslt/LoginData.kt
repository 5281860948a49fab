package bean.reuslt

/**
 * 登录返回体
 */
data class LoginData(val token: String)
