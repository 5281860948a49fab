package com.example.dypreferred.ui.login

import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.util.intentActivity

class InitMessageObserver(private val activity: LoginActivity,private val isLogin:Boolean) :
    MyObserver<ResultUserInfo>(activity, false) {
    override fun onSuccess(result: ResultUserInfo) {
        // Stored whether or not isLogin is set.
        AppContext.setResultUserInfo(result)
        if (isLogin){
            // A null or empty wyToken goes to createWy instead of IM login.
            if (result.wyToken.isNullOrEmpty()){
                activity.createWy()
            }else{
                activity.initLoginIm(result.uid.toString(),result.wyToken)
            }
           // Without a real name the real-person route opens; loginSuccess runs only when one
           // exists.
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
