package bean.reuslt

/**
 * 首页banner
 */
data class LikeInfo(val image: String)
