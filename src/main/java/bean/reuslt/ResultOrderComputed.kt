/*
 * Wraps the order's computed pay price, kept as a string.
 */
package bean.reuslt

/**
 * 计算订单返回体
 */
data class ResultOrderComputed(val result: Computed) {
    data class Computed(val payPrice: String)
}
