/*
 * Shows a fixed short toast telling the user the group owner has turned on mute.
 */
package com.example.baseui.ex

import com.example.baseui.util.util.ToastUtil

fun toastMute(){
    ToastUtil.shortToast("当前群主设置为禁言")
}
