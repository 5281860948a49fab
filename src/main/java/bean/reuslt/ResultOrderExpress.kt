package bean.reuslt

/**
 * 物流信息. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultOrderExpress
