package bean.reuslt

/**
 * 订单确认返回体; orderKey goes into computed and create.
 */
data class ResultOrderConfirm(
    val bargainId: Int,
    val cartInfo: List<Valid>,
    val combinationId: Int,
    val orderKey: String
)
