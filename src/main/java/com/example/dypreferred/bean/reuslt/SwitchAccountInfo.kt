package com.example.dypreferred.bean.reuslt

import java.io.Serializable

/**
 * One saved account of the switch-account list.
 */
data class SwitchAccountInfo(
    var token: String,
    var nickname: String,
    var avatar: String,
    var uid: Long
) : Serializable
