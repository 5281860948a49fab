package com.example.dypreferred.ui.shoppingsetting.bean

import android.graphics.drawable.Drawable

import java.io.Serializable

/**
 *  @des 设置页面数据管理类 带头像部分
 */
open class SetDrawableData (
    var setName :String,
    var setActivity:String,
    var setValue: String,
    var bottom:Int,
    var leftHead: Drawable?
) : Serializable
