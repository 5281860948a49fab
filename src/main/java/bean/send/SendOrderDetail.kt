package bean.send

/**
 * 物流信息请求体. No caller builds one yet; add the fields it sends.
 */
class SendOrderDetail
