package bean.reuslt

/**
 * 公告
 */
data class ResultNotifyList(
    val content: String,
    val createTime: String,
    val title: String
)
