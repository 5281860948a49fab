package com.example.dypreferred.bean.reuslt

import java.io.Serializable

/**
 * userinfo返回体; saved whole by AppContext.setResultUserInfo, so it stays Serializable.
 */
data class ResultUserInfo(
    var avatar: String,
    var birthday: String?,
    val collectCount: Int,
    val couponCount: Int,
    val footCount: Int,
    val integral: Int,
    val level: Int,
    val memberId: String?,
    var nickname: String,
    val nowMoney: String,
    val paymentPassword: String,
    val phone: String,
    val realName: String,
    var sex: String,
    val uid: Long,
    val wyToken: String
) : Serializable
