package bean.send

/**
 * 地址的省市区
 */
data class Address(
    var city: String,
    var cityId: Int,
    var district: String,
    var province: String
)
