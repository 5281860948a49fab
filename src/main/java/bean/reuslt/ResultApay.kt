/*
 * Recharge payment reply, nesting pay_info and query_url under data.
 */
package bean.reuslt

/**
 * 充值支付返回体
 */
data class ResultApay(
    val data: ApayData,
    val type: String
) {
    data class ApayData(
        val expend: Expend,
        val query_url: String
    )

    data class Expend(val pay_info: String)
}
