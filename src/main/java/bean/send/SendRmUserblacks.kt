package bean.send

/**
 * 移除黑名单请求体. No caller builds one yet; add the fields it sends.
 */
class SendRmUserblacks
