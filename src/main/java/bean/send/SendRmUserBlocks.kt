package bean.send

/**
 * 取消封禁请求体. No caller builds one yet; add the fields it sends.
 */
class SendRmUserBlocks
