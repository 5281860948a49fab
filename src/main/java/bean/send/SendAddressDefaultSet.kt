package bean.send

/**
 * 设默认/删除地址请求体
 */
data class SendAddressDefaultSet(var id: String)
