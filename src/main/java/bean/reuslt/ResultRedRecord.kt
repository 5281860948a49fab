package bean.reuslt

/**
 * 红包领取/发送记录
 */
data class ResultRedRecord(
    val amount: Double,
    val createTime: String,
    val totalAmount: Double,
    val uid: String
)
