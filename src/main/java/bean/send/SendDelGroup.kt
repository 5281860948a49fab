package bean.send

/**
 * 解散群请求体. No caller builds one yet; add the fields it sends.
 */
class SendDelGroup
