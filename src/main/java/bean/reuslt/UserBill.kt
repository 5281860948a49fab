package bean.reuslt

import java.io.Serializable

/**
 * 账单项: pm 1 = 收入, 0 = 支出.
 */
class UserBill(
    val title: String,
    val number: String,
    val pm: Int,
    val addTime: String
) : Serializable
