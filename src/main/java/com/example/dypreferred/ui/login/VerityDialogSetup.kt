/*
 * Sets up the verification dialog when it is shown. It finds the dialog's views, formats the
 * agreement checkbox and calls initDialogData on the activity. Then it loads the first image
 * captcha into the image view. Each later action (refresh image, send code, log in) first copies
 * the phone, SMS code and image code fields into the activity, so the activity's fields always
 * match the current input.
 */
package com.example.dypreferred.ui.login

import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.example.baseui.util.dialog.EverythingDialogFragment
import com.example.baseui.util.dialog.EverythingDialogHolder
import com.example.baseui.util.util.ex.multiClickListener

import com.example.dypreferred.R

import unnamed.LoginView

internal class VerityDialogSetup(private val activity: AddLoginActivity) : (EverythingDialogHolder?, EverythingDialogFragment?) -> Unit {

    /**
     * p1 is the holder used to find views; p2 is the dialog itself, used to close it and passed on
     * to the login call.
     */
    override fun invoke(p1: EverythingDialogHolder?, p2: EverythingDialogFragment?) {

            //获取验证码弹窗
            val etDialogPhone = p1?.findViewById<EditText>(R.id.etDialogPhone)
            val etDialogVerifyImage = p1?.findViewById<EditText>(R.id.etDialogVerifyImage)
            val etDialogVerify = p1?.findViewById<EditText>(R.id.etDialogVerify)
            // If the layout has no such image view, the !! on the first captcha load throws.
            val ivDialogVerifyImage = p1?.findViewById<ImageView>(R.id.ivDialogVerifyImage)
            val ivDialogClose = p1?.findViewById<ImageView>(R.id.ivDialogClose)
            val btnSmallDialog = p1?.findViewById<TextView>(R.id.btnSmallDialog)
            val tvDialogLogin = p1?.findViewById<TextView>(R.id.tvDialogLogin)
            val cvSecretDialog = p1?.findViewById<CheckBox>(R.id.cvSecretDialog)

            if (cvSecretDialog != null) {
                LoginView.secretText(cvSecretDialog)
            }

            // initDialogData runs before the first captcha request is made.
            activity.initDialogData()

            //加载图片验证码
            activity.dialog_get_code(ivDialogVerifyImage!!)

            ivDialogClose?.multiClickListener {
                p2?.dismiss()
            }

            //点击图片
            ivDialogVerifyImage.multiClickListener {
                // If a field is missing, ?.text is null and toString() gives the text "null".
                // Tapping the image saves the fields and then fetches a new captcha.
                activity.phone = etDialogPhone?.text.toString()
                activity.verify = etDialogVerify?.text.toString()
                activity.code = etDialogVerifyImage?.text.toString()
                activity.dialog_get_code(ivDialogVerifyImage)
            }
            //点击获取验证码
            btnSmallDialog?.multiClickListener { view ->
                activity.phone = etDialogPhone?.text.toString()
                activity.verify = etDialogVerify?.text.toString()
                activity.code = etDialogVerifyImage?.text.toString()
                // The tapped button itself is passed on, cast to TextView.
                activity.dialog_sendVerify(view as TextView)
            }
            //登录
            tvDialogLogin?.multiClickListener {
                activity.phone = etDialogPhone?.text.toString()
                activity.verify = etDialogVerify?.text.toString()
                activity.code = etDialogVerifyImage?.text.toString()
                // p2 must be non-null here, while the checkbox may be null and is passed on as it
                // is.
                activity.dialog_login(p2!!, cvSecretDialog)
            }

    }
}
