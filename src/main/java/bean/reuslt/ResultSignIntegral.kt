package bean.reuslt

/**
 * 签到积分. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultSignIntegral
