package bean.reuslt

/**
 * 我发出的红包
 */
data class ResultRedInfoList(val totalAmount: Double)
