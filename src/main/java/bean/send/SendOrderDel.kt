package bean.send

/**
 * 确认收货请求体. No caller builds one yet; add the fields it sends.
 */
class SendOrderDel
