package com.netease.yunxin.kit.chatkit.ui.bean

import java.io.Serializable

/**
 * The team member an exclusive red packet is for, and the team it is sent in.
 */
data class RedPackageUserInfo(
    var sessionId: String,
    var userId: String?,
    var name: String,
    var avatar: String?
) : Serializable
