package bean.send

/**
 * 被限制登录列表请求体. No caller builds one yet; add the fields it sends.
 */
class SendGetUserBlocks
