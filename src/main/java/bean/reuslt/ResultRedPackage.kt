package bean.reuslt

/**
 * 发红包返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultRedPackage
