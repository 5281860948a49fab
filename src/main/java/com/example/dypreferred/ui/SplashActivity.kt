/*
 * After a 200 ms pause, the splash screen either shows the agreement dialog or goes straight to
 * start-up routing. Routing uses the stored access token and the real-person flag to send the user
 * to login, home or real-person verification. When the flag is unset, it fetches user info first.
 * Screen sizing adapts by height to a 780 dp design.
 */
package com.example.dypreferred.ui

import android.os.Bundle
import com.example.baseui.base.AppContext
import com.example.baseui.down.appupdate.AgreementDialog
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.app.initOnAppLaunchSplash
import com.example.baseui.util.launch
import com.example.baseui.util.util.RxHelper
import com.example.dypreferred.MyApplication
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.ActivitySplashBinding
import com.example.dypreferred.util.intentActivity
import com.example.ecollect.util.intentHome
import com.example.ecollect.util.intentLogin
import kotlinx.coroutines.delay
import me.jessyan.autosize.internal.CustomAdapt

class SplashActivity : AbstractDataBindingActivity<ActivitySplashBinding>(), CustomAdapt {

    var agreementDialog: AgreementDialog? = null

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView(savedInstanceState: Bundle?) {

        launch {
            delay(200)

            // A true value skips the dialog; it is set to true only after the user agrees, so
            // later launches go straight to routing.
            if (AppContext.getFirstEnterApp()) {
                initStart()
            } else {
                initPrivate()
            }
        }
    }

    private fun initPrivate() {
        agreementDialog = AgreementDialog(this)
        // Routing starts first, and then the flag is saved so the dialog is not shown again.
        agreementDialog!!.setOnAgreeListener {
            initStart()
            AppContext.setFirstEnterApp(true)
        }

        agreementDialog!!.show()
    }

    private fun initStart() {
        initOnAppLaunchSplash(MyApplication.getApplication())
        // No token means the user is not logged in, so login comes before any real-person check.
        if (AppContext.getAccessToken().isEmpty()) {
            intentLogin()
        } else {
            if (AppContext.getIsReal()) {
                intentHome()
            } else {
                initMessage()
            }
        }
    }

    //保存用户信息、是否实名
    private fun initMessage() {
        NetworkHelper.getDefault().userinfo()
            .compose(RxHelper.observableIO2Main(this))
                .subscribe(object : MyObserver<ResultUserInfo>(this, false) {
                    override fun onSuccess(result: ResultUserInfo) {
                        AppContext.setResultUserInfo(result)

                        // The flag is read again only after the fresh info has been stored, and it
                        // picks the route.
                        if (AppContext.getIsReal()) {
                            intentActivity("/home/home")
                        } else {
                            intentActivity("/service/real_person")
                        }
                    }

                    // Any failure sends the user to login instead of leaving them on the splash
                    // screen.
                    override fun onFailure(code: Int, errorMsg: String) {
                        intentLogin()
                    }
                })
    }

    override fun getSizeInDp() = 780f

    /**
     * False makes AndroidAutoSize scale by screen height, with 780 dp as the design height.
     */
    override fun isBaseOnWidth() = false
}
