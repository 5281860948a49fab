package bean.send

/**
 * 离开群请求体. No caller builds one yet; add the fields it sends.
 */
class SendLeaveGroup
