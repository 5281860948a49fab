/*
 * Mutable data class holding id, name, content and createTime, usable wherever SelectedData is
 * expected.
 */
package com.netease.yunxin.kit.chatkit.ui.model

import bean.viewholder.SelectedData

data class ChatCollectTextData(var id: Long,var name:String,var content:String,var createTime:Long):
    SelectedData() {
}
