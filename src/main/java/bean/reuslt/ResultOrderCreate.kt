package bean.reuslt

/**
 * 创建订单返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultOrderCreate
