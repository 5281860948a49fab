/*
 * Sends a delete-account request through the shared Retrofit service. The request runs on an IO
 * thread and the result comes back on the main thread. On success it shows a toast and then calls
 * intentActivityClearLogin; on failure it logs the code and message and shows the server message
 * as a toast.
 */
package unnamed

import android.content.Context

import bean.send.SendDelAccount

import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.util.intentActivityClearLogin

/**
 * 注销账号
 */
fun Context.delAccount(
    sendDelAccount: SendDelAccount,
    isDelAccount: (isAnswerSatisfaction: Boolean) -> Unit
) {
    NetworkHelper.getDefault().delAccount(sendDelAccount)
        .compose(RxHelper.observableIO2Main(this))
        .subscribe(object : MyObserver<String>(this@delAccount, false) {
            // The String body is not read; reaching this callback counts as success.
            override fun onSuccess(verfityResult: String) {
                ToastUtil.shortToast("注销成功！")
                intentActivityClearLogin()
            }

            override fun onFailure(code: Int, errorMsg: String) {
                LogUtils.d("TAG" + code + " + " + errorMsg)
                ToastUtil.shortToast(errorMsg)
            }
        })
}
