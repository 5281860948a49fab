package bean.reuslt

/**
 * 领取转账返回体. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultTransferReceive
