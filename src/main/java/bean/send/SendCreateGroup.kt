package bean.send

/**
 * 创建群请求体. No caller builds one yet; add the fields it sends.
 */
class SendCreateGroup
