package bean

import java.io.Serializable

/**
 * 商品详情入参 (route extra "BAST").
 */
data class IntentGoodsData(var id: Int) : Serializable
