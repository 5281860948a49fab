package bean.send

/**
 * 新增群管理员请求体; members is a JSON array of accounts.
 */
data class SendAddAdministrators(
    var groupId: String,
    var members: String,
    var attach: String
)
