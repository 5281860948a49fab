package com.example.baseui.util.bean

import java.io.Serializable

/**
 * A team's extension (stored as JSON on the team): member protection, red packets allowed, and
 * which of the two the last change was about.
 */
data class DataExtension(
    var memberProtect: Boolean,
    var sendRedPackage: Boolean,
    var operationType: String
) : Serializable
