package com.example.dypreferred.ui.shoppingsetting.bean

import java.io.Serializable

/**
 *  @des 设置页面数据管理类
 */
open class SetData (
    var setName :String,
    var setActivity:String,
    var bottom:Int,
    var leftHead:String?,
    var rightText:String?

) : Serializable
