package bean.reuslt

import bean.viewholder.SelectedData

/**
 * 一级分类; selected marks the current tab.
 */
data class CategoryListData(
    val cateName: String,
    val children: List<Children>,
    val id: Int,
    val pic: String
) : SelectedData()
