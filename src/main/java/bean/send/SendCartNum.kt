package bean.send

/**
 * 修改购物车数量请求体
 */
data class SendCartNum(
    var id: Int,
    var number: Int
)
