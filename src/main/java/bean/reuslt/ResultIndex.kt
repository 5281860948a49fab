package bean.reuslt

/**
 * 首页返回体
 */
data class ResultIndex(
    val bastList: List<Bast>,
    val benefit: MutableList<Benefit>,
    val combinationList: MutableList<Combination>,
    val firstList: MutableList<First>,
    val likeInfo: MutableList<LikeInfo>,
    val seckillList: MutableList<Seckill>
)
