package bean.reuslt

import java.io.Serializable

/**
 * 精品组合商品
 */
data class Combination(
    val image: String,
    val price: String,
    val productPrice: String,
    val title: String
) : Serializable
