package bean.reuslt

/**
 * 下单可用优惠券. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultCouponsOrder
