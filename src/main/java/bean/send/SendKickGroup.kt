package bean.send

/**
 * 踢出群请求体; members is a JSON array of accounts.
 */
data class SendKickGroup(
    var groupId: String,
    var members: String
)
