package bean.send

/**
 * 实人认证请求体
 */
data class SendCheckAuth(
    var idCard: String,
    var realName: String,
    var metaInfo: String
)
