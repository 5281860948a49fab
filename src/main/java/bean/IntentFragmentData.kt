package bean

import android.graphics.drawable.Drawable

import java.io.Serializable

/**
 * 传输fragment信息
 *
 */
data class IntentFragmentData(
    var tabName: String,
    //tab唯一值
    var tabValue: String,
    //内容
    var contentValues: String,
    //图标
    var drawable: Drawable?,
    //请求Activity
    var path: String?,
    var skipMap: Int?,
    var emptyId: Int?
) : Serializable
