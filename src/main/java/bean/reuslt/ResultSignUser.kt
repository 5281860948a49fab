package bean.reuslt

/**
 * 签到用户. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultSignUser
