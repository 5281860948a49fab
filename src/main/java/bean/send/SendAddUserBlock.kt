package bean.send

/**
 * 封禁用户请求体. No caller builds one yet; add the fields it sends.
 */
class SendAddUserBlock
