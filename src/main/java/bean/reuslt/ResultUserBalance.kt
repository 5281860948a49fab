package bean.reuslt

import java.io.Serializable

/**
*查询余额信息返回体
 *
 */
data class ResultUserBalance(val is_hide: String,
                             val now_money: String,
                             val orderStatusSum: String,
                             val recharge: String) : Serializable
