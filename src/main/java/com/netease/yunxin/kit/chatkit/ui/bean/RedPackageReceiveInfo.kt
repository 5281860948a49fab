package com.netease.yunxin.kit.chatkit.ui.bean

import java.io.Serializable

/**
 * What the receive-detail page needs of a red packet: its sender, id, kind ("0" one-to-one) and
 * team.
 */
data class RedPackageReceiveInfo(
    var name: String,
    var avatar: String?,
    var redid: String,
    var type: String,
    var groupId: String
) : Serializable
