package bean.viewholder

/**
 * Pairs a string list with inherited flags; equality ignores those flags.
 */
data class SelectedListString(var listString: List<String>) : SelectedData()
