package bean.reuslt

/**
 * 转账返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultTranMoney
