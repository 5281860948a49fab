/*
 * Builds the fixed list of four numbered account-cancellation warning lines; a new list is created
 * on every call.
 */
@file:JvmName("SetDataKt")

package com.example.dypreferred.ui.shoppingsetting.bean

fun getDelData():List<String>{
    val list = mutableListOf<String>()
    list.add("    1.账号注销是不可恢复的操作，您应自行备份账号相关的的信息和数据。")
    list.add("    2.注销账号，您将无法再使用本账号，您的好友将无法通过本账号联系您。")
    list.add("    3.即使您使用相同的手机号注册，都将无法找回注销前的任何信息和数据。")
    list.add("    4.您账号的个人资料和历史信息 (包含昵称、头像、二维码名片、消息记录、安全锁、联系人等) 都将彻底清除数据无法找回。")
    return list
}
