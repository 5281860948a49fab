/*
 * Handles the userinfo request issued by initMessage. The returned ResultUserInfo is logged and
 * stored through AppContext.setResultUserInfo; failures log the code and message under TAG and
 * show errorMsg as a toast.
 */
package com.example.dypreferred.ui.shoppingwallet

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.bean.reuslt.ResultUserInfo

class InitMessageObserver(
    private val activity: RealPersonActivity,
) : MyObserver<ResultUserInfo>(activity, false) {
    override fun onSuccess(result: ResultUserInfo) {
        LogUtils.d(activity.TAG + " resultUserInfo + " + result)
        AppContext.setResultUserInfo(result)

    }


    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d(activity.TAG + code + " + " + errorMsg)
        ToastUtil.shortToast(errorMsg)
    }
}
