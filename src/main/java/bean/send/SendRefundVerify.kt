package bean.send

/**
 * 退款请求体. No caller builds one yet; add the fields it sends.
 */
class SendRefundVerify
