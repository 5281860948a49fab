package bean.send

/**
 * 删除购物车/足迹请求体
 */
data class SendCartDel(var ids: Set<String>)
