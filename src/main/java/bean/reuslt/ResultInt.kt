package bean.reuslt

/**
 * 购物车数量. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultInt
