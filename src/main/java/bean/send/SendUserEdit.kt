package bean.send

/**
 * 修改用户信息请求体; only the non-null fields change.
 */
data class SendUserEdit(
    var avatar: String?,
    var birthday: String?,
    var nickname: String?,
    var sex: String?,
    var phone: String?
)
