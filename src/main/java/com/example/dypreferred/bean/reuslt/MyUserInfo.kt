package com.example.dypreferred.bean.reuslt

import java.io.Serializable

/**
 * Own profile kept by AppContext.setMyUserInfoToken; account is the phone or the uid text.
 */
data class MyUserInfo(
    var nickname: String,
    var account: String,
    var avatar: String
) : Serializable
