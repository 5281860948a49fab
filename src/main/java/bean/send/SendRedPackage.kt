package bean.send

/**
 * 发红包请求体. No caller builds one yet; add the fields it sends.
 */
class SendRedPackage
