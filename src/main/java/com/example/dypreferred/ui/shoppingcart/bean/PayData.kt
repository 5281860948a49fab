package com.example.dypreferred.ui.shoppingcart.bean

import java.io.Serializable

/**
 * The cart ids being settled; passed to the address screen so that it picks an address for them.
 */
data class PayData(var ids: MutableSet<String>) : Serializable
