package bean.send

/**
 * 加入群请求体; members is a JSON array of accounts.
 */
data class SendJoinGroup(
    var groupId: String,
    var members: String,
    var groupName: String,
    var type: String
)
