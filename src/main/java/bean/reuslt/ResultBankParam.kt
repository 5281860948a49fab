package bean.reuslt

/**
 * 提现说明 (HTML)
 */
data class ResultBankParam(val extractIllus: String)
