package bean.send

/**
 * 解散群请求体.
 */
data class SendDelGroup(
    var groupId: String
)
