package bean.reuslt

/**
 * 快捷支付申请返回体; hyTokenId goes back with the SMS code.
 */
data class ResultHuiPay(val hyTokenId: String)
