package com.example.baseui.util.bean

import java.io.Serializable

/**
 * A red packet's state for one user, stored by AppContext.setRedPackageStatus.
 */
data class RedPackageStatus(
    var userId: String,
    var status: Int
) : Serializable
