package com.netease.yunxin.kit.chatkit.ui.bean

import java.io.Serializable

/**
 * A transfer to show: its order id and whether the current account sent it.
 */
data class TranReceiveInfo(var ordId: String, var isSelf: Boolean) : Serializable
