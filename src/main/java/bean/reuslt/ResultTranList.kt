package bean.reuslt

/**
 * 转账记录. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultTranList
