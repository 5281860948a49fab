package bean.reuslt

import com.google.gson.JsonObject

/**
 * 商品详情; productValue maps a sku key to its {unique, otPrice, ...}.
 */
data class ResultProductDetail(
    val productAttr: List<ProductAttr>,
    val productValue: JsonObject,
    val storeInfo: StoreInfo,
    val tempName: String
)
