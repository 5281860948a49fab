package bean.send

/**
 * 绑卡请求体. No caller builds one yet; add the fields it sends.
 */
class SendApplayBindBanks
