/*
 * A selectable title tab whose text starts empty until assigned.
 */
package com.example.dypreferred.ui.shoppingclassify.bean

import bean.viewholder.SelectedData

/**
 * 商品详情的标题tab
 */
class GoodDetailTitleName : SelectedData() {
    var goodDetailTitle: String = ""
}
