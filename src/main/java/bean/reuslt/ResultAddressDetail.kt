package bean.reuslt

import java.io.Serializable

/**
 * 收货地址; passed to the edit screen as an extra.
 */
data class ResultAddressDetail(
    val city: String,
    val cityId: Int,
    val detail: String,
    val district: String,
    val id: Int,
    val isDefault: Int,
    val phone: String,
    val province: String,
    val realName: String
) : Serializable
