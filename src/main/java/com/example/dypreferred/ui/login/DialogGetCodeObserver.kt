/*
 * Handles the reply to an image-captcha request in a login dialog. On success it saves the
 * returned key on the owning activity and shows the decoded image. On failure it logs the error
 * and shows it as a toast. The two classes do the same thing, one for AddLoginActivity and one for
 * LoginActivity.
 */
package com.example.dypreferred.ui.login

import android.graphics.Bitmap
import android.widget.ImageView

import bean.reuslt.ResultGetCode

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

//获取验证码观察者
class DialogGetCodeObserver(private val activity: AddLoginActivity, private val ivDialogVerifyImage: ImageView) :
    MyObserver<ResultGetCode>(activity, false) {

    override fun onSuccess(result: ResultGetCode) {
        LogUtils.d("dialog get code TAG" + result)
        // Each success replaces the activity's key, so the key matches the image shown most
        // recently.
        activity.key = result.key
        val bitmap: Bitmap? = activity.stringToBitmap(result.img)
        // If stringToBitmap returns null, passing null clears the view instead of keeping the old
        // image.
        ivDialogVerifyImage.setImageBitmap(bitmap)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG" + code + " + " + errorMsg)
        ToastUtil.shortToast(errorMsg)
    }
}

internal class LoginActivityDialogGetCodeObserver(
    private val activity: LoginActivity,
    private val ivDialogVerifyImage: ImageView
) : MyObserver<ResultGetCode>(activity, false) {
    override fun onSuccess(result: ResultGetCode) {
        LogUtils.d("dialog get code TAG" + result)
        // Same order as above: the key is stored before the new image is shown.
        activity.key = result.key
        val stringToBitmap = activity.stringToBitmap(result.img)
        ivDialogVerifyImage.setImageBitmap(stringToBitmap)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        ToastUtil.shortToast(errorMsg)
    }
}
