package bean.reuslt

/**
 * 转账详情; paid 0 failed, 1 waiting, 2 returned, 3 received.
 */
data class ResultTransferInfo(
    val comment: String?,
    val paid: Int,
    val payTime: String,
    val price: String,
    val receiveTime: String?
)
