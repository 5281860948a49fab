package com.example.dypreferred.ui.shoppingsetting.bean

/**
 *  @des 个人信息数据实体类
 */
data class PersonalInfoData(
    var setName :String,
    var setActivity:String,
    var bottom:Int
)
