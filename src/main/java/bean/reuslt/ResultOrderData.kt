package bean.reuslt

import bean.viewholder.SelectedData

/**
 * 收藏/足迹列表项 (the collected product's name, image and price); edit and selected drive the
 * edit mode.
 */
data class ResultOrderData(val id: Int, val storeName: String, val image: String, val price: String) : SelectedData()
