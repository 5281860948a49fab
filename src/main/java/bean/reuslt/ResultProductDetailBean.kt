/*
 * Holds a product detail result as an immutable data class, which gets generated equality,
 * hashing, copy and destructuring.
 */
package bean.reuslt

/**
 * Fields typed Any or List<Any> carry no element type, so readers must check and cast before use.
 */
data class ResultProductDetailBean(
    val collectCount: Int,
    val goodList: List<Any>,
    val mapKey: Any,
    val merId: Int,
    val productAttr: List<ProductAttr>,
    val productValue: ProductValue,
    val reply: Any,
    val replyChance: String,
    val replyCount: Int,
    val similarity: List<Any>,
    val storeInfo: StoreInfo,
    val systemStore: Any,
    val tempName: String,
    val uid: Long
)
