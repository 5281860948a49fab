/*
 * Wires the verification dialog's views to LoginActivity. When the dialog is built, it sets up the
 * agreement checkbox, initialises the dialog data and loads a picture code. Each button then
 * copies the phone, SMS-code and picture-code fields into the activity before calling the
 * activity's matching dialog method. The activity holds this shared state, so the copies must come
 * before each call.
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

internal class CreateVerityDialogHandler(private val activity: LoginActivity) :
    Function2<EverythingDialogHolder?, EverythingDialogFragment?, Unit> {
    /**
     * The holder must not be null: the image view is asserted non-null below, so a null holder
     * throws before any listener is set.
     */
    override fun invoke(holder: EverythingDialogHolder?, fragment: EverythingDialogFragment?) {

        val phone = holder?.findViewById<EditText>(R.id.etDialogPhone)
        val verifyImage = holder?.findViewById<EditText>(R.id.etDialogVerifyImage)
        val verify = holder?.findViewById<EditText>(R.id.etDialogVerify)
        val ivVerifyImage = holder?.findViewById<ImageView>(R.id.ivDialogVerifyImage)
        val ivClose = holder?.findViewById<ImageView>(R.id.ivDialogClose)
        val btnSendVerify = holder?.findViewById<TextView>(R.id.btnSmallDialog)
        val tvDialogLogin = holder?.findViewById<TextView>(R.id.tvDialogLogin)
        val cvSecretDialog = holder?.findViewById<CheckBox>(R.id.cvSecretDialog)

        cvSecretDialog?.let { LoginView.secretText(it) }

        activity.initDialogData()

        activity.dialog_get_code(ivVerifyImage!!)

        //-----------------------点击事件-------------------------------
        //点击关闭按钮
        ivClose?.multiClickListener {
            fragment?.dismiss()
        }
        //点击获取图形验证码
        ivVerifyImage.multiClickListener {
            // The fields are copied before the picture code is refreshed, so the activity works
            // with the current input.
            activity.phone = phone?.text.toString()
            activity.verify = verify?.text.toString()
            activity.code = verifyImage?.text.toString()
            activity.dialog_get_code(ivVerifyImage)
        }

        //获取验证码
        btnSendVerify?.multiClickListener {
            // 获取到手机号和验证码
            activity.phone = phone?.text.toString()
            activity.verify = verify?.text.toString()
            activity.code = verifyImage?.text.toString()
            // The clicked view is passed on as a TextView so the activity can change that button.
            activity.dialog_sendVerify(it as TextView)
        }

        tvDialogLogin?.multiClickListener {
            activity.phone = phone?.text.toString()
            activity.verify = verify?.text.toString()
            activity.code = verifyImage?.text.toString()
            // The fragment must not be null here. It is passed on so the login step can close the
            // dialog.
            activity.dialog_login(fragment!!, cvSecretDialog)
        }
    }
}
