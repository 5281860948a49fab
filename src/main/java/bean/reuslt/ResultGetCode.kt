package bean.reuslt

/**
 * 图形验证码: img is the Base64 picture, key goes back with the typed code.
 */
data class ResultGetCode(
    val img: String,
    val key: String
)
