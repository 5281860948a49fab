/*
 * Fetches version info through NetworkHelper, then starts an ACTION_VIEW intent for its
 * downloadUrl from context; a failure shows the returned error message as a short toast.
 */
package com.example.dypreferred.ui.shoppingmine

import android.content.Context
import android.content.Intent
import android.net.Uri
import bean.reuslt.ResultVersion
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil

/**
 * 下载地址: opens the app's download page (the current version's downloadUrl) in the browser.
 */
fun toDown(context: Context) {
    NetworkHelper.getDefault().version("1101", "")
        .compose(RxHelper.observableIO2Main(context))
        .subscribe(object : MyObserver<ResultVersion>(context, false) {
            override fun onSuccess(result: ResultVersion) {
                // Uri.parse does not check the url, so whatever downloadUrl holds is handed to the
                // system to resolve.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.downloadUrl)))
            }

            override fun onFailure(code: Int, errorMsg: String) {
                ToastUtil.shortToast(errorMsg)
            }
        })
}
