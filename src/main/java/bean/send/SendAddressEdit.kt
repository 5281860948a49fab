package bean.send

/**
 * 新增/修改地址请求体; a null id adds, isDefault is "true" or "false".
 */
data class SendAddressEdit(
    var address: Address,
    var detail: String,
    var id: String?,
    var isDefault: String,
    var phone: String,
    var postCode: String?,
    var realName: String,
    var tag: String
)
