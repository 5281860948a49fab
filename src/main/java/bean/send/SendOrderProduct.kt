package bean.send

/**
 * 订单商品请求体. No caller builds one yet; add the fields it sends.
 */
class SendOrderProduct
