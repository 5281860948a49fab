package bean.reuslt

/**
 * 发红包返回体; an empty redid means refused, msg says why.
 */
data class ResultRedPack(
    val code: Int,
    val msg: String,
    val redid: String
)
