/*
 * Mutable data class holding type, url, id and createTime, usable wherever SelectedData is
 * expected.
 */
package com.netease.yunxin.kit.chatkit.ui.model

import bean.viewholder.SelectedData

data class ChatCollectData(var type:Int,var url:String,var id:Long,var createTime:Long):
    SelectedData() {
}
