package bean.send

/**
 * 转账请求体. No caller builds one yet; add the fields it sends.
 */
class SendTranMoney
