/*
 * Shows the locally saved accounts and lets the user add one, delete one, or switch to one. On
 * start, the user held in AppContext is merged into the saved account list by uid. The list then
 * feeds a SwitchAccountAdapter in the RecyclerView. Adding an account opens LoginActivity through
 * a result launcher, and a RESULT_OK reply that carries data rebuilds the list. Switching stores
 * the chosen token, fetches user info from the network, then logs in to the NetEase IM SDK; a
 * failure at either step logs out and clears the login.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.MyUserInfo
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.bean.reuslt.SwitchAccountInfo
import com.example.dypreferred.bean.reuslt.SwitchAccountInfoList
import com.example.dypreferred.databinding.ActivitySwitchAccountsBinding
import com.example.dypreferred.ui.login.LoginActivity
import com.example.dypreferred.ui.shoppingsetting.adapter.SwitchAccountAdapter
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivityClearLogin
import com.example.dypreferred.util.intentResultNo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.im.IMKitClient

class SwitchAccountsActivity : AbstractDataBindingActivity<ActivitySwitchAccountsBinding>() {

    /**
     * Registered in registerResult. It stays null before that, which is why the add-account click
     * calls it with a safe call.
     */
    private var launcher : ActivityResultLauncher<Intent>? = null
    val TAG = javaClass.name
    /**
     * Number of saved accounts, set again on each switchAccount run.
     */
    var saveAccountSize = 0
    /**
     * A new adapter is built on every switchAccount run. initClick reads it to enforce the account
     * limit and does nothing while it is null.
     */
    var switchAdapter: SwitchAccountAdapter? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inSwitchAccountTitle.tvTitle,
            mViewBinding.inSwitchAccountTitle.ivBack,
            mViewBinding.inSwitchAccountTitle.clTitle,
            "切换账号"
        )
        // The launcher must be registered before the activity starts, and before initClick can use
        // it, so this call comes first.
        registerResult()
        switchAccount()
        initClick()
    }

    private fun registerResult() {
        LogUtils.d("initMessageCallBack registerResult")
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->

            // 判断请求码 的 resultCode == RESULT_OK
            if (result.resultCode == RESULT_OK) {
                // A rebuild needs both RESULT_OK and a non-null data Intent. switchAccount then
                // reads AppContext again, so the user and token current at that moment are merged
                // into the list.
                if (result.data != null) {
                    switchAccount()
                }
            }
        }
    }

    private fun initClick() {
        mViewBinding.llAddAccount.multiClickListener {
            val adapter = switchAdapter ?: return@multiClickListener
            // More than 4 items means five or more are saved. With 5 items the toast shows and
            // login is not opened; with 4, login opens.
            if (adapter.itemCount > 4) {
                ToastUtil.shortToast("最多添加五个账号")
                return@multiClickListener
            }
            // The reply to this launch is handled by the callback set up in registerResult.
            launcher?.launch(
                Intent(
                    this, LoginActivity::class.java
                ).putExtra("/login/login", "/login/login")
            )
        }
    }

    /**
     * Merges the current user into the stored list only when a ResultUserInfo exists and the
     * access token is non-empty. It then builds a new adapter from the stored list and wires its
     * delete and switch callbacks.
     */
    private fun switchAccount() {
        //判断账号是否为空
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            // With a null or empty token nothing is merged, and the code goes straight on to read
            // the stored list.
            if (AppContext.getAccessToken().isNullOrEmpty()
            ) {
            } else {
                if (AppContext.getSwitchAccountInfoList() is SwitchAccountInfoList) {
                    val resultSwitchAccountInfo = AppContext.getResultUserInfo() as ResultUserInfo
                    val userInfoP =
                        SwitchAccountInfo(AppContext.getAccessToken(),resultSwitchAccountInfo.nickname,resultSwitchAccountInfo.avatar , resultSwitchAccountInfo.uid)
                    val switchAccountInfoUserList =
                        AppContext.getSwitchAccountInfoList() as SwitchAccountInfoList
                    //获取原有账号列表
                    val userSetList = hashSetOf<SwitchAccountInfo?>()
                    //账号保存判断,避免多存
                    var isFirst = true
                    // Copies each stored entry into the set. An entry whose uid matches the
                    // current user is replaced by a new SwitchAccountInfo holding the current
                    // token, nickname and avatar. Example: stored uids 1 and 2, current uid 2,
                    // gives a set of the old entry 1 and a new entry 2, with isFirst set to false.
                    for (mSwitchAccountInfoUserList in switchAccountInfoUserList.resultSwitchAccountInfoList) {
                        userSetList += mSwitchAccountInfoUserList
                        if (resultSwitchAccountInfo.uid == mSwitchAccountInfoUserList.uid) {
                            //如果id存在,更换最新数据
                            userSetList -= mSwitchAccountInfoUserList
                            userSetList += userInfoP
                            isFirst = false
                        }
                    }
                    //判断之前账号是否存在
                    if (isFirst) {
                        //放进去新数据
                        userSetList += userInfoP
                    }
                    //更换数据
                    AppContext.setSwitchAccountInfoList(
                        SwitchAccountInfoList(userSetList))
                } else {
                    //配置账号信息。账号是第一次存
                    val resultSwitchAccountInfo = AppContext.getResultUserInfo() as ResultUserInfo
                    val userInfoP =
                        SwitchAccountInfo(AppContext.getAccessToken(),resultSwitchAccountInfo.nickname,resultSwitchAccountInfo.avatar,resultSwitchAccountInfo.uid)

                    //放进去新数据
                    val userSetList = hashSetOf<SwitchAccountInfo?>()

                    // First save: the stored list holds only the current user.
                    userSetList.add(userInfoP)
                    //更换数据
                    AppContext.setSwitchAccountInfoList(
                        SwitchAccountInfoList(userSetList))
                }
            }
        }
        // A SwitchAccountInfoList must be stored at this point; the as cast throws when none is.
        val switchAccountInfoUserList =
            AppContext.getSwitchAccountInfoList() as SwitchAccountInfoList
        saveAccountSize = switchAccountInfoUserList.resultSwitchAccountInfoList.size
        LogUtils.d("switchAccountTAG$switchAccountInfoUserList")
        mViewBinding.rvSwitch.layoutManager = LinearLayoutManager( this)
        // toList gives the adapter its own copy. A later delete hands the stored collection back
        // to the adapter through setRemoveData.
        val switchUserList = switchAccountInfoUserList.resultSwitchAccountInfoList.toList()
        switchAdapter = SwitchAccountAdapter(switchUserList,this.getContext())
            mViewBinding.rvSwitch.adapter = switchAdapter
            // The callback passes position, isSwitch and message. True isSwitch is the delete
            // path. Otherwise message is used as the access token to switch to.
            switchAdapter!!.setItemOnclick { position, isSwitch, message ->
                if (isSwitch) {
                    //删除操作

                    for ((index, value) in switchAdapter!!.switchAccountInfos.withIndex()) {
                        // Finds the adapter item at position and removes the equal value from the
                        // stored collection. It then saves the collection and tells the adapter
                        // which row went.
                        if (index == position) {

                            //移除某个账户
                            switchAccountInfoUserList.resultSwitchAccountInfoList.remove(
                                value
                            )
                            AppContext.setSwitchAccountInfoList(switchAccountInfoUserList)
                            switchAdapter!!.setRemoveData(
                                switchAccountInfoUserList.resultSwitchAccountInfoList,
                                position
                            )
                            ToastUtil.shortToast("删除成功！")
                        }
                    }
                } else {
                    // With no stored list the switch is dropped: IM is logged out and the user is
                    // sent to login.
                    if (AppContext.getSwitchAccountInfoList() is SwitchAccountInfoList) {
                        //切换账号

                        if (AppContext.getAccessToken() == message) {

                            // A token equal to the current one means this account is already
                            // active, so nothing is fetched.
                            ToastUtil.shortToast("当前账号已登录")
                        } else {
                            // The new token is saved before initMessage runs. If a later step
                            // fails, the user goes to login and the old token is not put back.
                            AppContext.setAccessToken(message)
                            initMessage(switchAdapter!!, message)

                        }
                    } else {
                        //清除当前登录
                        NIMClient.getService(AuthService::class.java).logout()
                        ToastUtil.shortToast("切换失败，请重新登录")
                        intentActivityClearLogin()
                    }
                }
            }

    }

    /**
     * 获取个人信息
     */
    private fun initMessage(adapter: SwitchAccountAdapter,mMessageToke: String) {
        // Fetches user info on IO and delivers it on the main thread. Success caches the result
        // and goes on to IM login; failure logs out of IM, shows a toast and clears the login.
        NetworkHelper.getDefault().userinfo().compose(
            RxHelper.observableIO2Main(this)
        ).subscribe(
            object : MyObserver<ResultUserInfo>(this,true) {
                override fun onSuccess(result: ResultUserInfo) {
                    LogUtils.d("$TAG resultUserInfoMineFragment + $result")
                    AppContext.setResultUserInfo(result)
                    initLoginIm(result, adapter)

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    NIMClient.getService(AuthService::class.java).logout()
                    ToastUtil.shortToast("切换账号失败，请重新登录")
                    intentActivityClearLogin()
                }

            },
        )
    }

    /**
     * Builds the IM LoginInfo from the uid as a string and wyToken, and caches a MyUserInfo. It
     * then starts the asynchronous IM login, whose callback decides the outcome.
     */
    fun initLoginIm(result: ResultUserInfo, adapter: SwitchAccountAdapter) {
        val info = LoginInfo(result.uid.toString(), result.wyToken)
        AppContext.setMyUserInfoToken(MyUserInfo(
            result.nickname,
            result.uid.toString(),
            result.avatar
        ))
        val callback: RequestCallback<LoginInfo?> = object : RequestCallback<LoginInfo?> {
            override fun onSuccess(param: LoginInfo?) {
                LogUtils.i(TAG, "login success$param")
                if (param != null) {
                    IMKitClient.setLoginInfo(info)
                    // Redraws every row so the list matches the newly active account. This runs
                    // only when the SDK returns a non-null LoginInfo.
                    adapter.notifyItemRangeChanged(0,adapter.itemCount)
                }
            }

            override fun onFailed(code: Int) {
                LogUtils.i(TAG, "login onFailed$code")
                ToastUtil.shortToast("切换账号失败，请重新登录")
                intentActivityClearLogin()
                // Code 302 only adds a log line; every failure code has already cleared the login
                // above.
                if (code == 302) {
                    LogUtils.i(TAG, "账号密码错误")
                }
            }

            override fun onException(exception: Throwable?) {
                ToastUtil.shortToast("切换账号失败，请重新登录")
                intentActivityClearLogin()
            }
        }
        NIMClient.getService(AuthService::class.java).login(info).setCallback(callback)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_switch_accounts
    }

    /**
     * Reports the route result through intentResultNo before each finish.
     */
    override fun finish() {
        intentResultNo(this,"/set/switch_accounts","/set/switch_accounts")
        super.finish()
    }
}
