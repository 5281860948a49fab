package com.example.dypreferred.ui.login

import android.widget.ImageView

import bean.reuslt.ResultGetCode

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

internal class DialogGetCodeObserver(
    private val activity: LoginActivity,
    private val ivDialogVerifyImage: ImageView
) : MyObserver<ResultGetCode>(activity, false) {
    override fun onSuccess(result: ResultGetCode) {
        LogUtils.d("dialog get code TAG" + result)
        // The key is stored alongside the image decoded from result.img, so both come from the
        // same response.
        activity.setKey(result.key)
        val stringToBitmap = activity.stringToBitmap(result.img)
        ivDialogVerifyImage.setImageBitmap(stringToBitmap)
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("TAG$code + $errorMsg")
        // Failure only logs and toasts; the previously shown image stays.
        ToastUtil.shortToast(errorMsg)
    }
}
