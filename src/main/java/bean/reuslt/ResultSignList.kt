package bean.reuslt

/**
 * 签到列表. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultSignList
