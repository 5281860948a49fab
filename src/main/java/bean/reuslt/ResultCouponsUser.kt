package bean.reuslt

/**
 * 我的优惠券. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultCouponsUser
