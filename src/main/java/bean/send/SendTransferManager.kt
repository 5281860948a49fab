package bean.send

/**
 * 转让群请求体; leave "2" keeps the old owner in the team.
 */
data class SendTransferManager(
    var groupId: String,
    var account: String,
    var nickName: String,
    var leave: String,
    var attach: String
)
