package bean.send

/**
 * 取消订单请求体. No caller builds one yet; add the fields it sends.
 */
class SendId
