/*
 * Cart or order line, nesting the product's display fields and the chosen sku text.
 */
package bean.reuslt

import bean.viewholder.SelectedData

/**
 * 购物车/订单里的一件商品; selected marks it for settling.
 */
data class Valid(
    val cartNum: Int,
    val id: Int,
    val productId: Int,
    val productInfo: ProductInfo
) : SelectedData() {
    /**
     * Prices stay strings as received, so any arithmetic must parse them first.
     */
    data class ProductInfo(
        val attrInfo: AttrInfo,
        val image: String,
        val otPrice: String,
        val price: String,
        val storeName: String,
        val userCollect: Boolean
    )

    data class AttrInfo(val sku: String)
}
