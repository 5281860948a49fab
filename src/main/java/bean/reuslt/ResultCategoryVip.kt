package bean.reuslt

/**
 * 会员分类
 */
data class ResultCategoryVip(
    val cateName: String?,
    val children: List<Children>,
    val id: Int
)
