package bean.send

/**
 * 意见反馈请求体
 */
data class SendFeedBackAdd(
    var content: String,
    var phone: String,
    var image: String
)
