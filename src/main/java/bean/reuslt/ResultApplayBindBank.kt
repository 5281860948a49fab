package bean.reuslt

/**
 * 绑卡申请返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultApplayBindBank
