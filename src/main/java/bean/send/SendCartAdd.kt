package bean.send

/**
 * 加入购物车请求体; uniqueId names the picked sku.
 */
data class SendCartAdd(
    var bargainId: Int,
    var cartNum: Int,
    var combinationId: Int,
    var new: Int,
    var productId: Int,
    var seckillId: Int,
    var uniqueId: String
)
