package bean.reuslt

import bean.viewholder.SelectedData

/**
 * 收藏/足迹列表项; edit and selected drive the edit mode.
 */
data class ResultOrderData(val id: Int) : SelectedData()
