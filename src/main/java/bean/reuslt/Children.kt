package bean.reuslt

import bean.viewholder.SelectedData

/**
 * 二级分类
 */
data class Children(
    val cateName: String,
    val id: Int,
    val pic: String
) : SelectedData()
