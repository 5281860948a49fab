package bean.reuslt

/**
 * 购物车列表
 */
data class ResultCartList(val valid: List<Valid>)
