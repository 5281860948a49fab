package bean.reuslt

import java.io.Serializable

/**
 * 甄选好物商品
 */
data class First(
    val id: Int,
    val image: String,
    val otPrice: String,
    val price: String,
    val storeName: String
) : Serializable
