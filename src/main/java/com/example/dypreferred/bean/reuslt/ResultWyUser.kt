package com.example.dypreferred.bean.reuslt

/**
 * create_wyuser / refresh_token返回体: the IM account and its token.
 */
data class ResultWyUser(val info: WyInfo?) {
    data class WyInfo(
        val accid: String,
        val token: String
    )
}
