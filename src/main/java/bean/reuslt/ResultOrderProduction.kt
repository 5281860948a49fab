package bean.reuslt

/**
 * 订单商品. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultOrderProduction
