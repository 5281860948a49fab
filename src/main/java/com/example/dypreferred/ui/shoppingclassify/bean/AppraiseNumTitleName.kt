package com.example.dypreferred.ui.shoppingclassify.bean

import bean.viewholder.SelectedData

/**
 * 评价tab及其数量
 */
data class AppraiseNumTitleName(var appraiseNum: String) : SelectedData()
