/*
 * Serializable holder of a title and its text lines for one rule section.
 */
package com.example.dypreferred.ui.shoppingservice.data

import java.io.Serializable

data class LotteryRules(
    var title: String,
    var content: MutableList<String>
) : Serializable
