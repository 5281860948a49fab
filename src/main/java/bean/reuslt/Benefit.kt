package bean.reuslt

import java.io.Serializable

/**
 * 补贴商品; isShow 1 today, 0 tomorrow.
 */
data class Benefit(
    val id: Int,
    val image: String,
    val isShow: Int,
    val otPrice: String,
    val price: String,
    val stock: Int,
    val storeName: String
) : Serializable
