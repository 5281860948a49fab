package bean.reuslt

/**
*绑定银行卡
 *
 */
data class ReusltBankBiind(val code: String,
                           val msg: String,
                           val data: String)
