package bean.reuslt

/**
 * 城市列表: province → c cities → c districts, n is the name.
 */
data class ResultCityList(
    val c: List<ResultCityList>,
    val n: String,
    val pid: Int
)
