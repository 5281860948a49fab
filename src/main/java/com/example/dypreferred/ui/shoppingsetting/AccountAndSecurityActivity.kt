/*
 * Shows the account and security settings screen as a list of rows. initView sets the title and
 * calls initSecurityAdapter, which fills setDaList through initData, registers a multi-type
 * adapter and loads the list into it. Each row's view holder and click action are chosen by
 * comparing the row's name with string resources, so row text alone decides behaviour. Logout,
 * account deletion and cache clearing each wait for a confirmation dialog. Logout calls the server
 * and then clears the stored access token, while deletion only routes to another screen.
 */
package com.example.dypreferred.ui.shoppingsetting

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.aracoix.register.MultiRegister
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.aracoix.register.RegisterOnClick
import com.example.baseui.base.AppContext
import com.example.baseui.dialog.showCommonDialog
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.dialog.EverythingDialogFragment
import com.example.baseui.util.dialog.EverythingDialogHolder
import com.example.baseui.util.dialog.createDialog
import com.example.baseui.util.util.DataCleanManager
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.BaseRecyclerViewActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.ui.shoppingsetting.bean.SetData
import com.example.dypreferred.ui.shoppingsetting.viewHolder.SetBottomViewHolder
import com.example.dypreferred.ui.shoppingsetting.viewHolder.SetViewHolder
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService

/**
 * @Description: 账号与安全
 */
class AccountAndSecurityActivity : BaseRecyclerViewActivity() {
    /**
     * The adapter is registered to rvBase and then given setDaList, so it renders the rows in the
     * same order initData added them.
     */
    var securityAdapter = RegisterAdapter()
    /**
     * These are the rows in display order. Click handlers read setDaList[index], so changing this
     * list without reloading the adapter would make index lookups disagree with the rows on
     * screen.
     */
    val setDaList: MutableList<SetData> = mutableListOf()
    var TAG = this.javaClass.name + "TAG"
    /**
     * initData fills this with the masked phone number. It stays empty when there is no
     * ResultUserInfo or no access token.
     */
    var phone = ""
    var account = ""

    override fun initView(savedInstanceState: Bundle?) {
        initTitle(getString(R.string.set_account), R.color.white)
        initSecurityAdapter()
    }

    /**
     * 初始化设置列表
     */
    private fun initSecurityAdapter() {
        // This must run before loadData, or the adapter would receive an empty list.
        initData()
        mViewBinding.rvBase.layoutManager = LinearLayoutManager(this)
        securityAdapter.multiRegister(object : MultiRegister<SetData>() {
            // The three rows for logout, account deletion and account switching use
            // SetBottomViewHolder, and every other row uses SetViewHolder. Two rows with the same
            // text would get the same holder and the same action.
            override fun pickItem(position: Int, data: SetData): RegisterItem {
                return if (data.setName == getString(R.string.set_logout)
                    || data.setName == getString(R.string.set_del_account)
                    || data.setName == getString(R.string.set_change_account)) {
                    RegisterItem(
                        SetBottomViewHolder::class.java,
                        RegisterOnClick { view, index ->
                            when (setDaList[index].setName) {
                                // The handler re-reads the row from setDaList by index instead of
                                // using the data parameter, so index must be the row's position in
                                // setDaList.
                                getString(R.string.set_logout) -> {
                                    createLogoutDialog()//退出登录弹窗
                                }
                                getString(R.string.set_del_account) -> {
                                    createDelDialog()//注销弹窗
                                }
                                getString(R.string.set_change_account) -> {
                                    // setActivity carries the route string, which is
                                    // "/set/switch_accounts" for this row.
                                    intentActivity(setDaList[index].setActivity)//切换账户
                                }
                            }
                        })

                } else {
                    RegisterItem(
                        SetViewHolder::class.java,
                        RegisterOnClick { view, index ->
                            when (setDaList[index].setName) {
                                getString(R.string.set_clean) -> {
                                    // The cache is not cleared here; cleanCache first asks for
                                    // confirmation.
                                    cleanCache()//清理缓存
                                }
                                getString(R.string.set_agreement) -> {//用户协议
                                    // The agreement and privacy rows pass their own title key,
                                    // content location and title to the web view route. The route
                                    // stored in their SetData is not read here.
                                    intentActivity("/set/web_view",
                                        "set_web_view_title",
                                        "file:///android_asset/userProtocol.html",
                                        "服务协议")
                                }
                                getString(R.string.set_privacy) -> {//隐私政策
                                    intentActivity("/set/web_view",
                                        "set_web_view_title",
                                        "http://privacy.example/private_up_1.txt",
                                        "隐私政策")
                                }
                                else -> {
                                    // Rows not matched above, such as change password and about,
                                    // navigate to the route in their setActivity field.
                                    intentActivity(setDaList[index].setActivity)
                                }
                            }
                        })
                }
            }
        })
        securityAdapter.registerTo(mViewBinding.rvBase)
        securityAdapter.loadData(setDaList)
    }

    /**
     * 创建退出登录弹框
     */
    @Suppress("INACCESSIBLE_TYPE", "INAPPLICABLE_CANDIDATE", "ILLEGAL_SELECTOR")
    internal fun createLogoutDialog() {
        // logout runs only from the confirm button. Cancelling just closes the dialog.
        showCommonDialog(this,
            "确定退出该账号？",
            "取消", "确定", onConFirmClick = {
                logout()
            })

    }

    internal fun createDelDialog() {
        // Confirming only triggers delAccount, which navigates and makes no request from this
        // screen.
        showCommonDialog(this,
            "确定注销该账号？",
            "取消",
            "注销",
            onConFirmClick = {
                delAccount()
            })
    }

    /**
     * @param isDelAccount 如果是注销
     */
    @Suppress("INACCESSIBLE_TYPE", "INAPPLICABLE_CANDIDATE", "CANNOT_CHECK_FOR_INSTANCE",
        "ILLEGAL_SELECTOR")
    private fun createBottomDialog(isDelAccount: Boolean) {
        createDialog(R.layout.dialog_bottom) {
            setWidthPercentSize(1f)
            setGravity(Gravity.BOTTOM)
            setAnimations(R.style.DialogAnimation)
            setUseBackground(false)
            setCancelTouchOutside(true)
            setConvertViewListener { holder: EverythingDialogHolder?, fragment: EverythingDialogFragment? ->
                val tvTitle = holder?.findViewById<TextView>(R.id.tvDialogTitle)
                val tvCancel = holder?.findViewById<TextView>(R.id.tvCancel)
                val tvConfirm = holder?.findViewById<TextView>(R.id.tvConfirm)
                if (isDelAccount) {
                    tvTitle?.text = "确定注销账号？"
                    tvConfirm?.text = "注销"
                } else {
                    tvTitle?.text = "确定退出登录？"
                    tvConfirm?.text = "退出"
                }
                tvConfirm?.multiClickListener() {
                    fragment?.dismiss()
                    if (isDelAccount) {
                        //注销
                        delAccount()
                    } else {
                        //退出
                        logout()
                    }
                }
                tvCancel?.multiClickListener() {
                    fragment?.dismiss()
                }
            }
        }.show(getContext(this))
    }

    /**
     * 注销账号
     */
    private fun delAccountOld() {
        NetworkHelper.getDefault()
            .delAccount()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this, false) {
                override fun onSuccess(result: String) {
                    AppContext.setAccessToken("")
                    NIMClient.getService(AuthService::class.java).logout()
                    intentActivity("/login/login")
                    LogUtils.d(TAG + ", " + result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("TAG" + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 注销账号
     */
    internal fun delAccount() {
        // Only opens the deletion route. No network call or token change happens here.
        intentActivity("/set/del_account")
    }


    /**
     * 退出登录
     */
    internal fun logout() {
        // The logout request goes through RxHelper.observableIO2Main, and its result arrives in
        // the MyObserver callbacks below.
        NetworkHelper.getDefault()
            .logout()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this, false) {
                override fun onSuccess(result: String) {
                    // The token is cleared before opening login. If this screen is built again,
                    // initData then sees an empty token and leaves phone and account blank.
                    AppContext.setAccessToken("")
                    intentActivity("/login/login")
                    LogUtils.d(TAG + ", " + result)
                }

                // On failure the token is kept and the user stays on this screen. Only the error
                // message is logged and shown as a toast.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }


    /**
     * 更新手机号与real name，初始化设置列表
     */
    private fun initData() {
        // real name
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            // Both checks must pass before phone and account are filled. If either fails, the
            // fields keep their previous values.
            if (!AppContext.getAccessToken().isNullOrEmpty()) {
                val resUserInfo = AppContext.getResultUserInfo() as ResultUserInfo
                // The number is masked by keeping the first three characters and everything from
                // index 7 on. For example, "13812345678" gives "138" and "5678", so phone becomes
                // "138****5678".
                val phone0 = resUserInfo.phone.substring(0, 3)
                val phone1 = resUserInfo.phone.substring(7, resUserInfo.phone.length)
                phone = "$phone0****$phone1"
                account = resUserInfo.realName.toString()
            }
        }

        // 修改登录密码 -> 清理缓存 -> 隐私政策 -> 服务协议 -> 关于App -> 退出登录 -> 切换账号 -> 注销
        setDaList.add(SetData(getString(R.string.set_change_login_password),
            "/login/change_password",
            1,
            null,
            ""))//修改登录密码
        // The clean cache row has an empty route because its click is handled by name, not by
        // setActivity.
        setDaList.add(SetData(getString(R.string.set_clean),
            "",
            1,
            null,
            ""))//清理缓存
        // The privacy and agreement rows store "/set/web_view", but their click branches build
        // their own navigation arguments.
        setDaList.add(SetData(getString(R.string.set_privacy),
            "/set/web_view",
            1,
            null,
            ""))
        setDaList.add(SetData(getString(R.string.set_agreement),
            "/set/web_view",
            1,
            null,
            ""))//服务协议
        setDaList.add(SetData(getString(R.string.set_about_app),
            "/set/about",
            10,
            null,
            ""))//关于App
        // Logout, switch account and delete account come last, and these are the three names
        // pickItem sends to SetBottomViewHolder.
        setDaList.add(SetData(getString(R.string.set_logout),
            "",
            1,
            null,
            null))//退出登录
        setDaList.add(SetData(getString(R.string.set_change_account),
            "/set/switch_accounts",
            1,
            null,
            null))//切换账号
        setDaList.add(SetData(getString(R.string.set_del_account),//注销账号
            "",
            1,
            null,
            null))
    }


    /**
     * 清理缓存
     */
    fun cleanCache() {
        // The cache is cleared only after confirmation. The success toast is shown right after
        // clearAllCache returns, without checking any result.
        showCommonDialog(this,
            "确定清除缓存？",
            "取消",
            "清除",
            onConFirmClick = {
                DataCleanManager.clearAllCache(getContext(this))
                Toast.makeText(getContext(this), "清空缓存成功", Toast.LENGTH_SHORT)
                    .show()
            })
    }


}
