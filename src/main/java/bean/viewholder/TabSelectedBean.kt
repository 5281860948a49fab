package bean.viewholder

/**
 * Tab name and value pair carrying inherited edit and selected flags.
 */
data class TabSelectedBean(var tabName: String, var tabValue: String) : SelectedData()
