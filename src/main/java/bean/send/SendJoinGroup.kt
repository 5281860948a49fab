package bean.send

/**
 * 加入群请求体. No caller builds one yet; add the fields it sends.
 */
class SendJoinGroup
