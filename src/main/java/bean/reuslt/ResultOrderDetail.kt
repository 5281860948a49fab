package bean.reuslt

/**
 * 订单详情
 */
data class ResultOrderDetail(val cartInfo: List<Valid>?)
