package bean.viewholder

/**
 * Tab holding only a name, plus inherited edit and selected flags.
 */
data class TabSelectedOneBean(var tabName: String) : SelectedData()
