package bean.send

/**
 * 离开群请求体.
 */
data class SendLeaveGroup(
    var groupId: String
)
