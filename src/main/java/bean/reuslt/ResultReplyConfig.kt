package bean.reuslt

/**
 * 评价统计
 */
data class ResultReplyConfig(
    val goodCount: Int,
    val inCount: Int,
    val poorCount: Int,
    val replyChance: String,
    val sumCount: Int
)
