package bean.reuslt

import java.io.Serializable

/**
 * 银行卡; bankCode is the card number.
 */
data class ResultBank(
    val bankCode: String,
    val bankName: String
) : Serializable
