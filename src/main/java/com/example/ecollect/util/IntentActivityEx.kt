/*
 * Wraps fixed navigation targets in no-argument helpers: plain routes go through intentActivity,
 * the two agreement pages share one web view route with a title key, document location and title,
 * and home and login use the clearing variants.
 */
package com.example.ecollect.util

import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.intentActivityClear
import com.example.dypreferred.util.intentActivityClearLogin

fun intentRegister() {
    intentActivity("/login/register")
}


fun intentPrivate() {
    // Same route and title key as intentUserProtocol; only the document location and the title
    // differ.
    intentActivity(
        "/set/web_view",
        "set_web_view_title",
        "http://docs.example/privacy_policy.txt",
        "隐私政策"
    )
}

fun intentUserProtocol() {

    intentActivity(
        "/set/web_view",
        "set_web_view_title",
        "file:///android_asset/userProtocol.html",
        "服务协议"
    )
}

/**
 * 跳转首页
 */

fun intentHome() {
    intentActivityClear("/home/home")
}

fun intentLogin()
{
    intentActivityClearLogin()
}
