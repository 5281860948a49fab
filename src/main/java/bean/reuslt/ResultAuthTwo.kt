package bean.reuslt

/**
 * 二要素验证返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultAuthTwo
