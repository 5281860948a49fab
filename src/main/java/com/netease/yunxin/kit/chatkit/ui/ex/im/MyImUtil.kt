/*
 * Top-level messageAck takes an IMMessage; its body is empty, so calls do nothing.
 */
package com.netease.yunxin.kit.chatkit.ui.ex.im

import com.netease.nimlib.sdk.msg.model.IMMessage

fun messageAck(textMsg: IMMessage) {
}
