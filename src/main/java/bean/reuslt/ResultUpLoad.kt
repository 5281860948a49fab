package bean.reuslt

/**
 * 上传返回体, built by the observers from the response's link and errno.
 */
data class ResultUpLoad(
    val link: String,
    val errno: Int
)
