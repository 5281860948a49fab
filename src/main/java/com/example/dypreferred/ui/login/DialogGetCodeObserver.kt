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
        // Each refresh replaces the stored key along with the image shown.
        activity.key = result.key
        // The image arrives as a string and is turned into a Bitmap before display.
        val bitmap: Bitmap = activity.stringToBitmap(result.img)
        ivDialogVerifyImage.setImageBitmap(bitmap)
    }

    /**
     * On failure the previous image stays in place.
     */
    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG" + code + " + " + errorMsg)
        ToastUtil.shortToast(errorMsg)
    }
}
