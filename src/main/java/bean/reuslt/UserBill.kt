package bean.reuslt

import java.io.Serializable

/**
 * 账单项. No caller reads a field of it yet; add the fields a screen needs.
 */
class UserBill : Serializable
