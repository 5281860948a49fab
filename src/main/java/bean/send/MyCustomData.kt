package bean.send

/**
 * 红包/转账消息内容; type "0" p2p, "1" lucky, "2" exclusive, "3" transfer; userId the receiver.
 */
data class MyCustomData(
    var totalAmount: Int,
    var num: Int,
    var comment: String,
    var payType: String,
    var from: String,
    var type: String,
    var userId: String
)
