/*
 * The activity signs a user in by phone. It offers password login, SMS-code login and registration
 * on one form, and loginType picks which fields show. The big button copies the fields into
 * properties, checks them through LoginView and then sends the request for the current mode. Each
 * request goes through NetworkHelper, with RxHelper delivering results on the main thread, to a
 * dedicated observer that gets this activity and calls back into internal methods such as
 * loginSuccess, initMessage or createWy. After login the activity either returns a result to its
 * caller or opens home and saves the account in a stored set of accounts keyed by uid.
 */
package com.example.dypreferred.ui.login

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import bean.LoginPassword
import bean.RegisterData
import bean.send.SendMobile
import bean.send.SendVerify
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StrUtil
import com.example.baseui.util.dialog.createDialog
import com.example.baseui.util.dialog.EverythingDialogFragment
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.SystemUtil
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.bean.reuslt.SwitchAccountInfo
import com.example.dypreferred.bean.reuslt.SwitchAccountInfoList
import com.example.dypreferred.databinding.ActivityLoginBinding
import com.example.dypreferred.util.intentActivityClear
import com.example.dypreferred.util.intentResult
import com.example.dypreferred.util.ex.getContext
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import me.jessyan.autosize.internal.CustomAdapt
import unnamed.LoginView

class LoginActivity : AbstractDataBindingActivity<ActivityLoginBinding>(), CustomAdapt {
    // 0 密码登录, 1 验证码登录, 2 注册
    var loginType: Int = 0
    /**
     * The view model is assigned in initView rather than by delegate, so every use goes through ?.
     * and does nothing if called before initView.
     */
    var loginViewModel: LoginViewModel? = null
    val registerAndPasswordViewModel by viewModels<RegisterAndPasswordViewModel>()
    /**
     * phone, password, verify and confirmPassword are snapshots of the form, not live bindings;
     * they are only current after initData or initEmptyPhone has copied the EditText contents.
     */
    var phone: String = ""
    var password: String = ""
    var verify: String = ""
    var confirmPassword: String = ""
    var invitation: String = ""
    /**
     * key and code are read only by dialog_login, which refuses to send when code is empty;
     * nothing in this class assigns them.
     */
    var key: String = ""
    var code: String = ""
    /**
     * As a JvmField this is a plain public field for Java callers; loginSuccess compares it with
     * "/login/login" to choose between returning a result and going home.
     */
    @JvmField
    var loginIntent: String = ""


    /**
     * The view model must exist before configObservier observes through it, and the password-login
     * layout shown here matches the initial loginType of 0.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]

        LoginView.initViewLoginVisibility(mViewBinding!!)

        LoginView.titleView(mViewBinding!!)
        //眼睛显示密码
        LoginView.editPassWord(mViewBinding!!.etPassword)
        //密码可见的点击
        LoginView.secretText(mViewBinding!!.cvSecret)
        //跳转修改密码Activity
        LoginView.toRegisterAndPassword(mViewBinding!!.tvForgetPassword, false, "/login/password")

        //初始化登陆注册
        initLogin()
        //初始化观察者
        configObservier()


    }
    //注册观察者
    private fun configObservier() {
        //监听到注册成功，选中密码登录界面
        loginViewModel?.isRegisterLiveData?.observe(this) {
            LogUtils.d(it.toString())
            // A true value switches back to password login after registration; a false value is
            // only logged.
            if (it){
                selectPassLogin()
            }
        }
    }

    private fun initLogin() {
        mViewBinding.inPassLogin.root.multiClickListener {
            selectPassLogin()
        }
        //注册按钮点击事件
        mViewBinding.inRegister.root.multiClickListener {
            selectRegister()
        }
        //发送验证码并带参
        mViewBinding.itemBtn.btnSmall.multiClickListener {
            // Both send-code buttons share sendVerifyType, so the code type comes from loginType
            // at tap time, not from which button was pressed.
            sendVerifyType(it as TextView)
        }
        //注册界面发送验证码
        mViewBinding.itemBtnRegister.btnSmall.multiClickListener {
            sendVerifyType(it as TextView)
        }
        // initData must run before isJudgeEmpty, which checks the copied properties; if it returns
        // true the click ends without any request.
        mViewBinding!!.includeLogin!!.btnBig.multiClickListener {
            //初始化数据
            initData()
            //验证空和密码和确认密码是否相等
            if (LoginView.isJudgeEmpty(loginType, phone, verify, password, confirmPassword, mViewBinding!!)) return@multiClickListener
            when (loginType) {
                //登录
                0 -> toPasswordLogin()
                //验证码登录
                1 -> toVerityLogin()
                //注册
                2 -> toRegister()
            }
        }
        //验证码登录按钮点击事件
        mViewBinding.tvVerifyLogin.multiClickListener {
            // The link toggles as follows: from password login (0) or registration (2) it goes to
            // code login (1), and from code login it goes back to password login (0).
            when (loginType) {
                0 -> {
                    loginType = 1
                    LoginView.initViewVerifyVisibility(mViewBinding)
                }
                1 -> {
                    loginType = 0
                    LoginView.initViewLoginVisibility(mViewBinding)
                }
                2 -> {
                    loginType = 1
                    LoginView.initViewVerifyVisibility(mViewBinding)
                }
            }
        }
    }

    //注册页面
    private fun selectRegister() {
        loginType = 2
        LoginView.initViewRegisterVisibility(mViewBinding)
    }

    //密码登录页面
    private fun selectPassLogin() {
        loginType = 0
        LoginView.initViewLoginVisibility(mViewBinding)
    }

    //发送验证码
    private fun sendVerifyType(view: TextView) {
        // In mode 0 nothing is sent, since password login needs no SMS code; modes 1 and 2 pass
        // their own string resource as the bindType.
        when (loginType) {
            1 -> {
                //登录验证码
                val string = getString(R.string.verify_type_login)
                sendVerify(view,string)
            }
            2 -> {
                //注册验证码
                val string = getString(R.string.verify_type_register)
                sendVerify(view,string)
            }
        }
    }

    /**
     * invitation is never set in this class, so it is sent as its initial empty string along with
     * the device udid.
     */
    private fun toRegister() {
        loginViewModel?.let { viewModel ->
            val udid = SystemUtil.getUdid(this)
            viewModel.register(
                RegisterData(
                    phone, verify, invitation, password, "", udid
                ),
                this
            )
        }
    }

    //校验手机号是否为空及格式是否正确
    fun initEmptyPhone(): Boolean {
        // This re-reads phone from the field, so it also refreshes the phone property. An empty
        // field shows the field hint as a toast, and a malformed number shows a fixed message;
        // only a true result lets sendVerify continue.
        phone = mViewBinding.etPhone.text.toString()
        return if (phone.isNotEmpty()){
            if (!StrUtil.isPhone(phone)) {
                ToastUtil.shortToast("请输入正确手机号")
                return false
            }
            true
        }else{
            ToastUtil.shortToast(mViewBinding.etPhone.hint.toString())
            false
        }
    }


    //验证码请求的共有方法
    fun sendVerify(v: TextView,bindType:String) {
        // The button is disabled before validation so repeated taps can't start parallel requests.
        // It is re-enabled here only when validation fails; otherwise the observer holds v and
        // decides.
        v.isEnabled = false
        val emptyPhone = initEmptyPhone()
        if (!emptyPhone) {
            v.isEnabled = true
            return
        }
        NetworkHelper.getDefault()
            .sendVerify(SendVerify(bindType, phone))
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(LoginActivitySendVerifyObserver(this, v))
    }

    //验证码登录
    private fun toVerityLogin() {
        val udid = SystemUtil.getUdid(this)
        // Unlike dialog_login, this SMS login sends null for key and code, so no graphic captcha
        // goes with it.
        NetworkHelper.getDefault().loginMobile(SendMobile(phone, verify, "", udid, null, null))
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(LoginActivityToVerityLoginObserver(this))
    }



    //登录成功后跳转
    internal fun loginSuccess() {
            // A screen opened with "/login/login" gets a result back. Any other caller clears the
            // stack to home, and then switchAccount records the account.
            if (loginIntent == "/login/login") {
                intentResult(this, "/login/add_login", "/login/add_login")
            } else {
                intentActivityClear("/home/home")
                switchAccount()
            }
    }

    //账号密码登录
    private fun toPasswordLogin() {
        val udid = SystemUtil.getUdid(this)
        NetworkHelper.getDefault().loginPassword(LoginPassword(password, "", phone, udid))
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(LoginActivityToPasswordLoginObserver(this))
    }

    //获取用户信息
    internal fun initMessage(isLogin: Boolean) {
        // The isLogin flag is passed through to the observer unchanged; initLoginIm's success path
        // passes false.
        NetworkHelper.getDefault().userinfo()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(LoginActivityInitMessageObserver(this,isLogin))
    }



    /**
     * Builds the NetEase IM LoginInfo from the server uid and token. Success continues to fetching
     * user info; an error only logs and shows a toast with the code, without retrying.
     */
    fun initLoginIm(uid: String, wyToken: String) {
        val loginInfo: LoginInfo =
            LoginInfo.LoginInfoBuilder.loginInfoDefault(uid, wyToken).build()
        IMKitClient.loginIM(loginInfo, object : LoginCallback<LoginInfo> {
            //登陆成功,获取用户信息
            override fun onSuccess(data: LoginInfo?) {
                initMessage(false)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                LogUtils.d("loginIM onError $errorCode $errorMsg")
                ToastUtil.shortToast("登录失败($errorCode)：$errorMsg")
            }
        })
    }

    //创建网易用户
    internal fun createWy() {
        // Unlike the other requests, this one binds to getContext(this) instead of passing the
        // activity directly.
        NetworkHelper.getDefault().create_wyuser()
            .compose(RxHelper.observableIO2Main(getContext(this)))
            .subscribe(CreateWyObserver(this, getContext(this)))
    }

    //保存多账户信息
    private fun switchAccount() {
        //如果用户信息不为空
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            //如果token存在
            val token: String? = AppContext.getAccessToken()
            // Saving needs both stored user info and a non-empty access token; if either is
            // missing the stored account list is left unchanged.
            if (token != null && token.isNotEmpty()) {
                //判断是否存在多条账号记录
                if (AppContext.getSwitchAccountInfoList() is SwitchAccountInfoList) {
                    val userinfo = (AppContext.getResultUserInfo() as ResultUserInfo)
                    val avatar = userinfo.avatar
                    val nickname = userinfo.nickname
                    val uid : Long = userinfo.uid
                    //获取最新token封装新对象
                    val resultSwitchAccountInfo = SwitchAccountInfo(
                        AppContext.getAccessToken(),
                        nickname,
                        avatar,
                        uid
                    )

                    //判断是否有重复uid
                    val switchAccountInfoList = AppContext.getSwitchAccountInfoList() as SwitchAccountInfoList
                    // A new set is rebuilt from the stored entries. Any entry with the same uid is
                    // swapped for a fresh one carrying the current token. For example, with stored
                    // uids {1, 2}, logging in as 2 gives {1, new 2}, and logging in as 3 gives {1,
                    // 2, 3}.
                    val resultSwitchAccountInfoList: MutableSet<SwitchAccountInfo> = HashSet()
                    //是否已存在相同uid的账号
                    var isExistence = false

                    for (i in switchAccountInfoList.resultSwitchAccountInfoList) {
                        resultSwitchAccountInfoList.add(i)
                        // The remove and add touch only the new set, not the stored list being
                        // iterated, so changing it inside the loop doesn't disturb the iteration.
                        if (uid == i.uid){
                            resultSwitchAccountInfoList.remove(i)
                            resultSwitchAccountInfoList.add(resultSwitchAccountInfo)
                            isExistence = true
                        }
                    }
                    //如果已替换相同uid的记录,不再重复添加
                    if (!isExistence)
                        //添加到集合中去
                        resultSwitchAccountInfoList.add(resultSwitchAccountInfo)
                    //新建集合对象
                    val newSwitchAccountInfoList = SwitchAccountInfoList(resultSwitchAccountInfoList)
                    //持久化存储
                    AppContext.setSwitchAccountInfoList(newSwitchAccountInfoList)
                } else {
                    //新建对象再存储
                    val userinfo = (AppContext.getResultUserInfo() as ResultUserInfo)
                    val avatar = userinfo.avatar
                    val nickname = userinfo.nickname
                    val uid : Long = userinfo.uid
                    //获取最新token封装新对象
                    val resultSwitchAccountInfo = SwitchAccountInfo(
                        AppContext.getAccessToken(),
                        nickname,
                        avatar,
                        uid
                    )
                    //添加进集合
                    val newSwitchAccountInfoList: MutableSet<SwitchAccountInfo> = HashSet()
                    //新建集合对象
                    newSwitchAccountInfoList.add(resultSwitchAccountInfo)
                    // When nothing is stored yet, the first logged-in account starts a new set
                    // with a single entry.
                    val list = SwitchAccountInfoList(newSwitchAccountInfoList)
                    AppContext.setSwitchAccountInfoList(list)
                }
            }
        }
        val swithcAccountInfoList = (AppContext.getSwitchAccountInfoList() as SwitchAccountInfoList)
        LogUtils.d("switchAccountTAG$swithcAccountInfoList")
    }

    //图形验证码的dialog
    internal fun createVerityDialog() {
        // The dialog is centred at 80% of the screen width and closes on an outside touch;
        // CreateVerityDialogHandler gets the activity so its views can call back into the dialog_
        // methods.
        createDialog(R.layout.dialog_verity) {
            widthPercentSize = 0.8f
            gravity = Gravity.CENTER
            animations = R.style.UMDefault
            useBackground = false
            cancelTouchOutside = true
            convertViewListener = CreateVerityDialogHandler(this@LoginActivity)
        }.show(getContext(this))
    }


    /**
     * The checks run in order: phone format, graphic code, SMS code, then the agreement checkbox.
     * The first failure shows a toast and stops. phone and verify are used as already stored and
     * are not re-read from the main form here.
     */
    internal fun dialog_login(dialog: EverythingDialogFragment, cvSecretDialog: CheckBox?) {
        //验证弹窗数据是否合法
        if (phone.isNotEmpty()) {
            if (!StrUtil.isPhone(phone)) {
                ToastUtil.shortToast("请输入正确手机号")
                return
            }
            if (code.isEmpty()) {
                ToastUtil.shortToast("请输入图形验证码")
                return
            }
            if (verify.isEmpty()) {
                ToastUtil.shortToast("请输入验证码")
                return
            }
            if (!cvSecretDialog!!.isChecked) {
                ToastUtil.shortToast("请确认已阅读并同意服务协议和隐私政策")
                return
            }

            val udid = SystemUtil.getUdid(this)
            NetworkHelper.getDefault().loginMobile(SendMobile(phone, verify, "", udid, key, code))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(LoginActivityDialogLoginObserver(this, dialog))
            return
        } else {
            ToastUtil.shortToast("请输入手机号")
        }
    }

    /**
     * This mirrors sendVerify's disable/re-enable pattern, but the code type is fixed to "login"
     * and phone is taken from the property rather than the main form's field.
     */
    internal fun dialog_sendVerify(v: TextView) {
        v.isEnabled = false
        if (phone.isNotEmpty()) {
            if (!StrUtil.isPhone(phone)) {
                v.isEnabled = true
                ToastUtil.shortToast("请输入正确手机号")
                return
            }
            NetworkHelper.getDefault()
                .sendVerify(SendVerify("login", phone))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(LoginActivityDialogSendVerifyObserver(this, v))
        } else {
            v.isEnabled = true
            ToastUtil.shortToast("请输入手机号")
        }
    }

    /**
     * The captcha request gives its observer the target ImageView, so the image is shown when the
     * response arrives.
     */
    internal fun dialog_get_code(ivDialogVerifyImage: ImageView) {
        NetworkHelper.getDefault().get_code()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(LoginActivityDialogGetCodeObserver(this, ivDialogVerifyImage))
    }

    //String转Bitmap
    fun stringToBitmap(string: String): Bitmap? {
        // 将字符串转换为byte数组
        return try {
            // The input must look like "header,payload", and only the part after the first comma
            // is Base64-decoded. A string without a comma fails on index 1, and bad Base64 also
            // throws; both are caught and return null.
            val str: List<String> = string.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val imageBytes: ByteArray = Base64.decode(str.toTypedArray()[1], Base64.DEFAULT)
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    private fun initData() {
        // Copies all four form fields, including ones hidden in the current mode, so isJudgeEmpty
        // can check whichever ones loginType needs.
        phone = mViewBinding.etPhone.text.toString()
        password = mViewBinding.etPassword.text.toString()
        verify = mViewBinding.etVerify.text.toString()
        confirmPassword = mViewBinding.etDoublePassword.text.toString()
    }


    internal fun initDialogData() {

    }

    override fun getLayoutId() = R.layout.activity_login
    /**
     * AutoSize uses 780 dp as the design size; because isBaseOnWidth returns false, it is measured
     * against screen height, not width.
     */
    override fun getSizeInDp() = 780f

    /**
     * 是否基于宽度进行适配
     *
     * @return true 宽度, false 高度
     */
    override fun isBaseOnWidth() = false
}
