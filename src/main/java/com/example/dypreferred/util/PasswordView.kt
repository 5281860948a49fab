/*
 * Password-screen helpers for an EditText, a CheckBox and TextViews. One helper makes an
 * EditText's right-side icon toggle between masked and plain text. The others put clickable
 * agreement spans on a CheckBox, navigate to the home route, and open a route through ARouter with
 * a "selectedActivity" flag.
 */
package com.example.dypreferred.util

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.launcher.ARouter
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.common.ResourceConstants
import com.example.ecollect.util.intentPrivate
import com.example.ecollect.util.intentUserProtocol
import unnamed.ClickableSpanStringUtil

object PasswordView {


    /**
     * Starts the field masked, so the first tap on the icon reveals the text and the next tap
     * hides it again.
     */
    fun editPassWord(editPassword: EditText) {
            //密码处理
            editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            // The listener returns false, so the EditText still handles the touch itself (focus,
            // caret placement, keyboard) after the icon check.
            editPassword.setOnTouchListener { view, event ->
                //在右侧图标区域内按下，视为点击了眼睛图标
                val drawable: Drawable = editPassword.compoundDrawables[2]
                // A press counts as an icon tap when x lies past the icon's left edge; for
                // example, width 600, paddingRight 20 and an icon 48 wide give x > 532.
                if (event.action == MotionEvent.ACTION_DOWN && event.getX() > editPassword.width - editPassword
                        .paddingRight - drawable.intrinsicWidth
                ) {
                    Log.d("LoginTAG metPassword$editPassword.transformationMethod ", "")
                    // Comparing against the shared singleton instances picks which of the two
                    // states is active, so each tap flips to the other state and swaps the icon to
                    // match.
                    if (editPassword.transformationMethod == PasswordTransformationMethod
                            .getInstance()
                    ) {
                        editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        editPassword.setCompoundDrawables(
                            null, null,
                            getPasswordDrawable(ResourceConstants.DRAWABLE_SHOWPASSWORD), null
                        )
                    } else if (editPassword.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                        editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        editPassword.setCompoundDrawables(
                            null, null,
                            getPasswordDrawable(ResourceConstants.DRAWABLE_HIDEPASSWORD), null
                        )
                    }
                    //光标移动到文字末尾
                    val text: Editable = editPassword.text
                    // Keeps the caret after the last character, for example at index 8 for an
                    // 8-character password.
                    editPassword.setSelection(text.length)
                }
                false
            }
    }


    fun secretText(cvSecret: CheckBox) {
        // Passes the resource strings and color, then two lambdas in order: one calls
        // intentUserProtocol and the other calls intentPrivate.
        ClickableSpanStringUtil.setSpannableString(
            cvSecret,
            ResourceConstants.STRING_AGREEMENT,
            ResourceConstants.STRING_SECRET,
            ResourceConstants.STRING_AGREEMENT_CONTEXT,
            ResourceConstants.COLOR_BLOD_AGREEMENT,
            null,
            0,
            { intentUserProtocol() },
            { intentPrivate() }
        )
    }

    /**
     * Navigates to the "/home/home" route through intentActivityClear.
     */
    fun login(btnLogin: AppCompatButton) {
        intentActivityClear("/home/home")
    }

    /**
     * Both branches open the given route with the "selectedActivity" extra.
     */
    fun toRegisterAndPassword(tvRegisterAndPassword: TextView, selectedActivity : Boolean,path: String) {
        tvRegisterAndPassword.multiClickListener {
            if (selectedActivity){
                ARouter.getInstance()
                    .build(path)
                    .withBoolean("selectedActivity", selectedActivity)
                    .navigation()
            }else{
                // This branch also adds a string extra whose key is the route path itself.
                ARouter.getInstance()
                    .build(path)
                    .withBoolean("selectedActivity", selectedActivity)
                    .withString(path,"找回密码")
                    .navigation()
            }
        }
    }

    fun forgetPassword(tvForgetPassword: TextView) {

    }
}
