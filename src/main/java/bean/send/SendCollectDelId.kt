package bean.send

/**
 * 取消收藏请求体 (goods detail): a product id.
 */
data class SendCollectDelId(
    var category: String,
    var productId: String
)
