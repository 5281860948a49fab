/*
 * Login screen with two tabs, password login and SMS-code login, where tapping a tab restyles both
 * labels and swaps the password field for the verification group. The big button copies the text
 * fields into the phone, password and verify fields, checks them, and posts a password login whose
 * result goes to PasswordLoginObserver. Other methods start single requests for IM login, user
 * info, IM user creation, the image captcha and a dialog-based mobile login, each handing this
 * activity to an observer or dialog setup object. dialog_login and dialog_sendVerify read phone,
 * verify, key and code from this activity's fields, so those must be filled before they are
 * called.
 */
package com.example.dypreferred.ui.login

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import bean.LoginPassword
import bean.send.SendMobile
import bean.send.SendVerify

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
import com.example.dypreferred.databinding.ActivityLoginBinding
import com.example.dypreferred.util.ex.context
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.im.login.LoginCallback

import me.jessyan.autosize.internal.CustomAdapt

import unnamed.LoginView

/**
 * Also implements CustomAdapt, so AndroidAutoSize takes its design size from the two overrides
 * below instead of the global setting.
 */
class AddLoginActivity : AbstractDataBindingActivity<ActivityLoginBinding>(), CustomAdapt {
    /**
     * AndroidAutoSize 重要语句
     */
    override fun getSizeInDp(): Float {
        // Because isBaseOnWidth returns false, this value is the design height in dp, and layouts
        // scale so that the screen height equals 780dp.
        return 780f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    val registerAndPasswordViewModel: RegisterAndPasswordViewModel by viewModels()

    var TAG = this.javaClass.name
    var phone = ""
    var password = ""
    var verify = ""
    /**
     * Only the two tab click listeners in initLogin change this: true for the password tab and
     * false for the verification tab.
     */
    var isPassWord = true
    /**
     * key and code are sent with loginMobile in dialog_login, which rejects the request while code
     * is empty.
     */
    var key = ""
    var code = ""


    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        // Sets up helpers on the password field, the agreement checkbox and the forgot-password
        // link. The false flag and "/login/password" route are passed through unchanged.
        LoginView.editPassWord(mViewBinding.etPassword)//动态监听
        LoginView.secretText(mViewBinding.cvSecret)//点击协议
        LoginView.toRegisterAndPassword(mViewBinding.tvForgetPassword,false,"/login/password")//忘记密码
        initLogin()
    }

    private fun initLogin() {
        // Starts in password mode: the verification group is hidden and the register item's small
        // button is gone.
        mViewBinding.groupVerify.visibility = View.GONE
        mViewBinding.inPassLogin.tvLoginSelect.text = getString(R.string.password_login)
        mViewBinding.inRegister.tvLoginSelect.text = getString(R.string.verify_login)
        mViewBinding.itemBtnRegister.btnSmall.visibility = View.GONE
        // Password tab: it gets 15sp in the theme colour and the other tab 14sp grey. Clearing
        // etVerify stops a code typed in the other mode from being carried over.
        mViewBinding.inPassLogin.tvLoginSelect.multiClickListener {
            mViewBinding.inPassLogin.tvLoginSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            mViewBinding.inPassLogin.tvLoginSelect.setTextColor(ContextCompat.getColor(this@AddLoginActivity, R.color.theme_color));
            mViewBinding.inRegister.tvLoginSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mViewBinding.inRegister.tvLoginSelect.setTextColor(Color.parseColor("#999999"));
            mViewBinding.etPassword.visibility = View.VISIBLE
            mViewBinding.groupVerify.visibility = View.GONE
            isPassWord = true
            mViewBinding.etVerify.setText("")
        }
        // Verification tab, the mirror of the listener above: it clears etPassword and shows
        // groupVerify instead of the password field.
        mViewBinding.inRegister.tvLoginSelect.multiClickListener(block = {
            isPassWord = false
            mViewBinding.etPassword.setText("")
            mViewBinding.inRegister.tvLoginSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            mViewBinding.inRegister.tvLoginSelect.setTextColor(ContextCompat.getColor(this@AddLoginActivity, R.color.theme_color));
            mViewBinding.inPassLogin.tvLoginSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mViewBinding.inPassLogin.tvLoginSelect.setTextColor(Color.parseColor("#999999"));
            mViewBinding.etPassword.visibility = View.GONE
            mViewBinding.groupVerify.visibility = View.VISIBLE
        })
        // The small button next to the code field requests an SMS code with bind type "login" and
        // passes itself along so it can be disabled.
        mViewBinding.itemBtn.btnSmall.multiClickListener(block = { view ->
            sendVerify(view, "login")
        })
        // The big button re-reads all fields first, so the checks below see the current text and
        // not values from an earlier tap.
        mViewBinding.includeLogin!!.btnBig.multiClickListener(block = {
            goStart()
            initData()
            if (phone.isNotEmpty() && phone != null) {
                // Checks run in this order: empty phone, then phone format, then the agreement
                // checkbox, and only then the password rules in toPasswordLogin.
                if (!StrUtil.isPhone(phone)) {
                    ToastUtil.shortToast("请输入正确手机号")
                    return@multiClickListener
                }
                if (!mViewBinding.cvSecret.isChecked) {
                    ToastUtil.shortToast("请确认已阅读并同意服务协议和隐私政策")
                    return@multiClickListener
                }
                // 密码登录
                toPasswordLogin()
            } else {
                ToastUtil.shortToast("请输入手机号")
                return@multiClickListener
            }

        })
    }

    private fun goStart() {
    }

    private fun initData() {
        // This is the only place password and verify are refreshed from the inputs. dialog_login
        // and dialog_sendVerify use whatever phone value was last stored.
        phone = mViewBinding.etPhone.text.toString()
        password = mViewBinding.etPassword.text.toString()
        verify = mViewBinding.etVerify.text.toString()
    }

    /**
     * Returns false and shows a toast when the phone is empty (the toast text is the field's hint)
     * or fails StrUtil.isPhone. On success, phone holds the text that was checked.
     */
    fun initEmptyPhone(): Boolean {
        phone = mViewBinding.etPhone.text.toString()
        if (phone.isNullOrEmpty() || phone == null) {
            ToastUtil.shortToast(mViewBinding.etPhone.hint.toString())
            return false
        }
        if (!StrUtil.isPhone(phone)) {
            ToastUtil.shortToast("请输入正确手机号")
            return false
        }
        return true
    }

    /**
     * 发送验证码
     */
    fun sendVerify(v: View, bindType: String) {
        // The button stays disabled while the request is in flight and is handed to
        // SendVerifyObserver. It is re-enabled here only when validation fails.
        v.isEnabled = false//防止重复点击
        if (initEmptyPhone()) {
            NetworkHelper.getDefault().sendVerify(
                SendVerify(bindType, phone)
            ).compose(RxHelper.observableIO2Main(this))
                .subscribe(SendVerifyObserver(this, v))
        } else {
            v.isEnabled = true
        }
    }


    /**
     * 初始化用户信息
     */
    internal fun initMessage(isLogin: Boolean) {
        // Fetches the current user's info. The isLogin flag is passed through to
        // InitMessageObserver untouched.
        NetworkHelper.getDefault().userinfo()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(InitMessageObserver(this, isLogin))
    }
    /**
     *  登录网易云信IM，成功后初始化用户信息
     */
    fun initLoginIm(uid: String, wyToken: String) {
        // Builds the IM login from the server's uid and IM token using the SDK's default LoginInfo
        // settings.
        val loginInfo =
            LoginInfo.LoginInfoBuilder.loginInfoDefault(uid, wyToken).build()
        IMKitClient.loginIM(loginInfo, object : LoginCallback<LoginInfo?> {
            override fun onSuccess(data: LoginInfo?) {
                // User info is requested only after the IM login succeeds, with isLogin set to
                // false.
                initMessage(false)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // On failure the error is logged and shown as a toast with its code, and nothing
                // is retried.
                LogUtils.d("loginIM onError $errorCode $errorMsg")
                ToastUtil.shortToast("登录失败($errorCode)：$errorMsg")
            }
        })
    }

    /**
     * 创建网易云信用户
     */
    internal fun createWy() {
        // Uses the context extension for both the RxHelper lifecycle binding and the observer. The
        // other requests here use this.
        NetworkHelper.getDefault().create_wyuser()
            .compose(RxHelper.observableIO2Main(context))
            .subscribe(WyUserObserver(this, context))
    }

    /**
     * 密码登录
     */
    private fun toPasswordLogin() {
        LogUtils.d("toPasswordLoginPhone $phone")
        when {
            // Only the first failing rule shows a toast and returns. When none match, execution
            // falls through to the request.
            password.isNullOrEmpty() || password == null -> {
                ToastUtil.shortToast("请输入密码")
                return
            }
            // Only the minimum length is checked here. For example, 7 characters is rejected and 8
            // passes.
            password.length < 8 -> {
                ToastUtil.shortToast("密码不能少于8位，高于16位")
                return
            }
            // Needs at least one ASCII letter somewhere in the string. For example, "12345678" is
            // rejected and "abc12345" passes.
            !password.matches(Regex(".*[a-zA-Z]{1,}.*")) -> {
                ToastUtil.shortToast("密码必须包含字母、数字")
                return
            }
        }
        // Sends the password, an empty second field, the phone and the device id from
        // SystemUtil.getUdid.
        NetworkHelper.getDefault().loginPassword(
            LoginPassword(password, "", phone, SystemUtil.getUdid(this))
        ).compose(RxHelper.observableIO2Main(this)).subscribe(PasswordLoginObserver(this))
    }

    /**
     * 验证码登陆
     */
    internal fun createVerityDialog() {
        // Shows a centred dialog at 80% of the screen width with no background that closes on an
        // outside tap. VerityDialogSetup wires up its views against this activity.
        createDialog(R.layout.dialog_verity) {
            setWidthPercentSize(0.8f)
            gravity = Gravity.CENTER
            animations = R.style.DefaultDialogAnimationStyle
            useBackground = false
            cancelTouchOutside = true
            convertViewListener = VerityDialogSetup(this@AddLoginActivity)
        }.show(context)
    }

    internal fun dialog_login(dialog: EverythingDialogFragment, cvSecretDialog: CheckBox?) {
        // Checks run in this order: phone present, phone format, image code, SMS code, then the
        // dialog's agreement checkbox. The first failure shows a toast and stops.
        if (phone.isNullOrEmpty() || phone == null) {
            ToastUtil.shortToast("请输入手机号")
            return
        }
        if (!StrUtil.isPhone(phone)) {
            ToastUtil.shortToast("请输入正确手机号")
            return
        }
        if (code.isNullOrEmpty()) {
            ToastUtil.shortToast("请输入图形验证码")
            return
        }
        if (verify.isNullOrEmpty()) {
            ToastUtil.shortToast("请输入验证码")
            return
        }
        if (!cvSecretDialog!!.isChecked) {
            ToastUtil.shortToast("请确认已阅读并同意服务协议和隐私政策")
            return
        }
        // SendMobile gets the phone, SMS code, an empty field, the device id, the captcha key and
        // the typed image code. The dialog goes to the observer along with the result.
        NetworkHelper.getDefault().loginMobile(
            SendMobile(
                phone,
                verify,
                "",
                SystemUtil.getUdid(this),
                key,
                code
            )
        ).compose(RxHelper.observableIO2Main(this))
            .subscribe(DialogLoginObserver(this, dialog))
    }

    internal fun dialog_sendVerify(v: TextView) {
        // As in sendVerify, the view stays disabled on success and goes to the observer. It is
        // re-enabled on either validation failure below.
        v.isEnabled = false//防止重复点击
        if (phone.isNullOrEmpty() || phone == null) {
            v.isEnabled = true
            ToastUtil.shortToast("请输入手机号")
            return
        }
        if (StrUtil.isPhone(phone)) {
            NetworkHelper.getDefault().sendVerify(
                SendVerify("login", phone)
            ).compose(RxHelper.observableIO2Main(this))
                .subscribe(DialogSendVerifyObserver(this, v))
        } else {
            v.isEnabled = true
            ToastUtil.shortToast("请输入正确手机号")
        }
    }

    internal fun initDialogData() {
    }

    internal fun dialog_get_code(ivDialogVerifyImage: ImageView) {
        // Requests a new image captcha. DialogGetCodeObserver receives the ImageView it will be
        // shown in.
        NetworkHelper.getDefault().get_code()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(DialogGetCodeObserver(this, ivDialogVerifyImage))
    }

    /**
     * 把字符串转为bitmap
     */
    fun stringToBitmap(string: String): Bitmap? {
        return try {
            val strArray = string.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val bytes = Base64.decode(strArray[1], Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }
}
