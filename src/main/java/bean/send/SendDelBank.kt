package bean.send

/**
 * 解绑银行卡请求体
 */
data class SendDelBank(var bankCode: String)
