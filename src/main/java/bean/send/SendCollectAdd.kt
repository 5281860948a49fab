package bean.send

/**
 * 收藏请求体: product ids.
 */
data class SendCollectAdd(
    var category: String,
    var ids: Set<String>
)
