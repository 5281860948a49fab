package bean.send

/**
 * 取消收藏请求体 (cart): a product id.
 */
data class SendCollectDel(
    var category: String,
    var id: String
)
