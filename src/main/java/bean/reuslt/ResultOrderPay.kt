package bean.reuslt

/**
 * 支付订单返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultOrderPay
