/*
 * Observers for the user-info request that store the result in AppContext and, when isLogin is
 * set, choose the IM setup path from wyToken. A null or empty token calls createWy; otherwise
 * initLoginIm gets the uid as text along with the token. The AddLoginActivity variant then routes
 * through intentResult. The LoginActivity variant sends users without a realName to the
 * real-person route and calls loginSuccess for the rest. With isLogin false, only the stored info
 * changes.
 */
package com.example.dypreferred.ui.login

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.util.intentResult
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.util.intentActivity

class InitMessageObserver(private val activity: AddLoginActivity , private val isLogin : Boolean) :
    MyObserver<ResultUserInfo>(activity, false) {


        override fun onSuccess(result: ResultUserInfo) {
            LogUtils.d("${activity.TAG} resultUserInfo + " + result)
            AppContext.setResultUserInfo(result)
            if(isLogin){
                if (result.wyToken.isNullOrEmpty()){
                    activity.createWy()
                }else{
                    activity.initLoginIm(result.uid.toString(),result.wyToken)
                }
                intentResult(activity,"/login/add_login","/login/add_login")
            }
        }

        /**
         * Failure is only logged here, with no toast, unlike the LoginActivity variant.
         */
        override fun onFailure(code: Int, errorMsg: String) {
            LogUtils.d("${activity.TAG}$code + $errorMsg")
        }


    }

class LoginActivityInitMessageObserver(private val activity: LoginActivity,private val isLogin:Boolean) :
    MyObserver<ResultUserInfo>(activity, false) {
    override fun onSuccess(result: ResultUserInfo) {
        AppContext.setResultUserInfo(result)
        if (isLogin){
            if (result.wyToken.isNullOrEmpty()){
                activity.createWy()
            }else{
                activity.initLoginIm(result.uid.toString(),result.wyToken)
            }
           // loginSuccess runs only when realName is present.
           if (result.realName.isNullOrEmpty()){
               intentActivity("/service/real_person","/service/real_person","/service/real_person")
           }else{ activity.loginSuccess()}
        }
    }

    override fun onFailure(code: Int, errorMsg: String) {
        LogUtils.d("$ " + code + " + " + errorMsg)
        ToastUtil.shortToast(errorMsg)
    }
}
