package bean.reuslt

import java.io.Serializable

/**
*查询收益明细
 *
 */
data class ResultUserBill(val list: MutableList<UserBill>,
                          val time: String): Serializable
