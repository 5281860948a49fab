package bean.reuslt

/**
 * 加入购物车返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultCartAdd
