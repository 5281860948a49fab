package com.example.baseui.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.example.baseui.util.util.ex.getStatusBarHeight

/**
 * Title bars drawn under a transparent status bar: the title bar [clTitle] grows by the status bar
 * height and is padded down by it, the back view finishes the activity.
 */
object StatusBarUtils {

    /**
     * Lays the activity out behind a transparent status bar (dark icons) and moves [view] below it.
     */
    @JvmStatic
    fun setStatusBarTranslucent(activity: Activity, view: View?) {
        val window = activity.window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        if (view == null) return
        val height = getStatusBarHeight()
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += height
            view.layoutParams = params
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /** Title bar without a title text. */
    @JvmStatic
    fun initTitle(activity: Activity, clTitle: View?, ivBack: View?) {
        setStatusBarTranslucent(activity, clTitle)
        ivBack?.setOnClickListener { activity.finish() }
    }

    /** Title bar whose back view the caller wires itself. */
    @JvmStatic
    fun initTitle(activity: Activity, tvTitle: TextView?, clTitle: View?, title: String) {
        setStatusBarTranslucent(activity, clTitle)
        tvTitle?.text = title
    }

    @JvmStatic
    fun initTitle(activity: Activity, tvTitle: TextView?, ivBack: View?, clTitle: View?, title: String) {
        initTitle(activity, clTitle, ivBack)
        tvTitle?.text = title
    }

    /** As the five-argument form; [vRight], when given, is shown. */
    @JvmStatic
    fun initTitle(
        activity: Activity, tvTitle: TextView?, ivBack: View?, vRight: View?, clTitle: View?, title: String
    ) {
        initTitle(activity, tvTitle, ivBack, clTitle, title)
        vRight?.visibility = View.VISIBLE
    }

    /** Title bar with a right-hand text entry [tvRight] showing [rightText]. */
    @JvmStatic
    fun initTitle(
        activity: Activity, clTitle: View?, ivBack: View?, tvTitle: TextView?, title: String,
        tvRight: TextView?, rightText: String
    ) {
        initTitle(activity, tvTitle, ivBack, clTitle, title)
        tvRight?.visibility = View.VISIBLE
        tvRight?.text = rightText
    }
}
