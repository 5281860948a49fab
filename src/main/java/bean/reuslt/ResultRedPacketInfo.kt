package bean.reuslt

import java.math.BigDecimal

/**
 * 红包详情; paid "0" waiting, "1" received, "2" expired; uid is the sender's IM account.
 */
data class ResultRedPacketInfo(
    val comment: String,
    val createTime: String,
    val imgUrl: String,
    val nickName: String,
    val paid: String,
    val remainingAmount: BigDecimal,
    val totalAmount: BigDecimal,
    val totalPacket: Int,
    val type: Int,
    val uid: String
)
