package bean.reuslt

/**
 * 评价
 */
data class ResultReply(
    val avatar: String,
    val comment: String,
    val createTime: String,
    val nickname: String
)
