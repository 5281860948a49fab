/*
 * Fetches the user's info and publishes each successful result on resultUserInfo. getUserInfo
 * launches a coroutine on the IO dispatcher, subscribes to the apiUrl.userinfo request, and on
 * failure logs the code and message and shows the message as a short toast.
 */
package com.example.dypreferred.ui.shoppingservice.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.apiUrl
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.retrofit.errorToast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel(), CoroutineScope {
    /**
     * Coroutines started by launch here share viewModelScope's job, so they are cancelled when the
     * ViewModel is cleared.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext

    var TAG = javaClass.name

    /**
     * Replay of 1 lets a collector that subscribes after the request finishes still receive the
     * last result.
     */
    val resultUserInfo: MutableSharedFlow<ResultUserInfo> =
        MutableSharedFlow(1)

    /**
     * 获取用户信息
     */
    fun getUserInfo(context: Context) {
        launch(Dispatchers.IO) {
            try {
                apiUrl.userinfo()
                    .compose(RxHelper.observableIO2Main(context))
                    .subscribe(object : MyObserver<ResultUserInfo>(context, false) {
                        override fun onSuccess(result: ResultUserInfo) {
                            resultUserInfo.tryEmit(result)
                        }

                        override fun onFailure(code: Int, errorMsg: String) {
                            //执行请求失败
                            LogUtils.d("$TAG" + code + " + " + errorMsg)
                            ToastUtil.shortToast(errorMsg)
                        }
                    })
            } catch (e: Throwable) {
                // Only exceptions thrown while building or subscribing the chain reach this catch;
                // request outcomes arrive later through the observer callbacks.
                e.errorToast(e.message.toString())
                LogUtils.d("$TAG,${e.message}")
            }

        }
    }


}
