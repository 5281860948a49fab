package bean.send

/**
 * 订单确认请求体; cartId is the comma-joined cart ids.
 */
data class SendOrderConfirm(var cartId: String)
