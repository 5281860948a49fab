package bean.reuslt

/**
 * 充值说明 (HTML)
 */
data class ResultRechargeParam(val rechargeIllus: String)
