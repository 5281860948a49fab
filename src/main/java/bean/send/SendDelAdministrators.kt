package bean.send

/**
 * 删除群管理员请求体; members is a JSON array of accounts.
 */
data class SendDelAdministrators(
    var groupId: String,
    var members: String,
    var attach: String
)
