package bean.send

/**
 * 自定义消息: type 1003 red packet, 1004 exclusive, 1005 lucky, 1006 transfer.
 */
data class SendCustomData(
    var type: Int,
    var data: MyCustomData
)
