/*
 * Receives the token returned by check_auth. On success it passes the token to initVerity, along
 * with the ID number and name read again from the activity's fields at that moment; failures toast
 * the server message.
 */
package com.example.dypreferred.ui.shoppingwallet

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil

class CheckAuthObserver(
    private val activity: RealPersonActivity,
) : MyObserver<String>(activity, true) {
    override fun onSuccess(result: String?) {
        LogUtils.d(activity.TAG + " checkAuth," + (if (result != null) "token received" else null))
        // A null token starts no face scan.
        result?.let {
            activity.initVerity(
                it,
                activity.mViewBinding.etIdNum.text.toString(),
                activity.mViewBinding.etRealName.text.toString()
            )

        }

    }


    override fun onFailure(code: Int, errorMsg: String) {
        ToastUtil.shortToast(errorMsg)
    }
}
