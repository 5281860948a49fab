/*
 * Loads drawables, strings and colors from the application's resources once and exposes them as
 * read-only properties. Kotlin initializes all of them together on first access to the object, in
 * declaration order with RESOURCES first, so MyApplication.getContext() must already return a
 * context by then. After that the values stay fixed for the life of the process.
 */
package com.example.dypreferred.common

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.example.dypreferred.MyApplication
import com.example.dypreferred.R

object ResourceConstants {


    /**
     * Resources
     */
    val RESOURCES: Resources= MyApplication.getContext().applicationContext.resources

    /**
     * Each Drawable here is a single shared instance, so any change made to one, such as its
     * bounds or tint, is seen by every place that uses it.
     */
    val  DRAWABLE_SHOWPASSWORD: Drawable = RESOURCES!!.getDrawable(R.mipmap.ic_show)
    val  DRAWABLE_HIDEPASSWORD: Drawable = RESOURCES!!.getDrawable(R.mipmap.login_hide)
    val  DRAWABLE_GOODS: Drawable = RESOURCES!!.getDrawable(R.mipmap.ic_goods)

    /**
     * Strings are resolved once, so they keep the locale that was in effect on first access, even
     * if the configuration changes later.
     */
    val  STRING_AGREEMENT_CONTEXT: String = RESOURCES!!.getString(R.string.login_agreement_context)
    val  STRING_REGISTER: String = RESOURCES!!.getString(R.string.login_register)
    val  STRING_REGISTER_NOW: String = RESOURCES!!.getString(R.string.login_register_now)
    val  STRING_FORGET: String = RESOURCES!!.getString(R.string.login_forget)
    val  STRING_CONFIRM_MODIFY: String = RESOURCES!!.getString(R.string.login_confirm_modify)
    val  STRING_AGREEMENT: String = RESOURCES!!.getString(R.string.login_agreement)
    val  STRING_SECRET: String = RESOURCES!!.getString(R.string.login_agreement_secret)
    val  STRING_PHONE: String = RESOURCES!!.getString(R.string.login_phone)
    val  STRING_HINT_PHONE: String = RESOURCES!!.getString(R.string.login_hint_phone)
    val  STRING_VERIFY: String = RESOURCES!!.getString(R.string.login_verify)
    val  STRING_GET_VERIFY: String = RESOURCES!!.getString(R.string.login_get_verify)
    val  STRING_PASSWORD: String = RESOURCES!!.getString(R.string.login_password)
    val  STRING_HINT_PASSWORD: String = RESOURCES!!.getString(R.string.login_hint_password)
    val  STRING_CONFIRM_PASSWORD: String = RESOURCES!!.getString(R.string.login_confirm_password)
    val  STRING_HINT_CONFIRM_PASSWORD: String = RESOURCES!!.getString(R.string.login_hint_confirm_password)
    val  STRING_INVITATION_CODE: String = RESOURCES!!.getString(R.string.login_invitation_code)
    val  STRING_HINT_INVITATION_CODE: String = RESOURCES!!.getString(R.string.login_hint_invitation_code)
    val  STRING_SEARCH: String = RESOURCES!!.getString(R.string.home_search)

    /**
     * These are resolved ARGB color ints, not resource ids, so they are used as colors directly
     * and should not be passed to getColor again.
     */
    val  COLOR_BLOD_AGREEMENT: Int = RESOURCES!!.getColor(R.color.teal_text_color)
    val  COLOR_BLACK_AGREEMENT: Int = RESOURCES!!.getColor(R.color.black)
    val  COLOR_TRANSPARENT: Int = RESOURCES!!.getColor(android.R.color.transparent)

}
