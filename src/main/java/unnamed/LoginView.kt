/*
 * Configures the views of a login screen that switches one ActivityLoginBinding between password
 * login, registration and verification-code login, and checks the user's input before submission.
 * Each mode method first clears the four text fields. It then sets visibilities, tab colours and
 * button labels, and ends by hiding tvVerifyLogin. isJudgeEmpty chooses its checks by loginType,
 * handing registration to initRegisterEmpty, and only when those checks pass does it require the
 * agreement checkbox. Every check shows a toast for the first problem it finds and returns true
 * when the input is rejected. Navigation goes through ARouter paths or the intentActivity helpers.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.launcher.ARouter
import com.bottle.common.utils.getColor
import com.example.baseui.util.StrUtil
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.common.ResourceConstants
import com.example.dypreferred.databinding.ActivityLoginBinding
import com.example.dypreferred.util.getPasswordDrawable
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.intentActivityClear

/**
 * @Desc: 登录注册相关View
 */
object LoginView {
    /**
     * Starts the field masked, then adds a touch listener that switches between masked and plain
     * text when a press lands on the end drawable, swapping the icon to match.
     */
    fun editPassWord(editPassword: EditText) {
        editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // Touching the right-hand drawable toggles password visibility
        editPassword.setOnTouchListener { _, event ->
            val drawable: Drawable = editPassword.compoundDrawables[2]
            if (event.action == MotionEvent.ACTION_DOWN) {
                // The press counts only when its x falls inside the drawable's width, left of the
                // right padding; for example, width 600, paddingRight 20 and a 48-wide drawable
                // need x > 532.
                if (event.x > editPassword.width - editPassword.paddingRight - drawable.intrinsicWidth) {
                    Log.d("LoginTAG", editPassword.inputType.toString())
                    // getInstance returns a shared instance, so comparing against it tells whether
                    // the field is currently masked.
                    if (editPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        editPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        // setCompoundDrawables draws each drawable at its own bounds, so the
                        // returned drawable needs bounds set in order to appear.
                        editPassword.setCompoundDrawables(
                            null, null, getPasswordDrawable(ResourceConstants.DRAWABLE_SHOWPASSWORD), null
                        )
                    } else {
                        editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                        editPassword.setCompoundDrawables(
                            null, null, getPasswordDrawable(ResourceConstants.DRAWABLE_HIDEPASSWORD), null
                        )
                    }
                    // Puts the cursor after the last character once the text is redrawn in its new
                    // form.
                    editPassword.setSelection(editPassword.text!!.length)
                }
            }
            // Returning false lets the EditText handle the touch as well, so focus and cursor
            // placement still work.
            false
        }
    }

    /**
     * Makes two parts of the checkbox text clickable: the first lambda opens the service agreement
     * and the second the privacy policy, each through the web view route with its title key and
     * title.
     */
    fun secretText(cvSecret: CheckBox) {
        ClickableSpanStringUtil.setSpannableString(cvSecret,
            ResourceConstants.STRING_AGREEMENT,ResourceConstants.STRING_SECRET, ResourceConstants.STRING_AGREEMENT_CONTEXT,ResourceConstants.COLOR_BLOD_AGREEMENT,null,0,{
                intentActivity("/set/web_view","set_web_view_title","file:///android_asset/userProtocol.html","服务协议")
            },{
                intentActivity("/set/web_view","set_web_view_title","http://policy.example/private.txt","隐私政策")
            })
    }


    /**
     * Navigates to the home route through intentActivityClear.
     */
    fun login(btnLogin: AppCompatButton) {
        intentActivityClear("/home/home")
    }

    fun toRegisterAndPassword(
        tvRegisterAndPassword: TextView,
        selectedActivity: Boolean,
        path: String
    ) {
        // selectedActivity is passed to the target either way; when it is false, an extra string
        // keyed by the path itself carries the screen title.
        tvRegisterAndPassword.multiClickListener {
            if (selectedActivity) {
                ARouter.getInstance().build(path).withBoolean("selectedActivity", selectedActivity).navigation()
            } else {
                ARouter.getInstance().build(path).withBoolean("selectedActivity", selectedActivity)
                    .withString(path, "找回密码").navigation()
            }
        }
    }

    fun forgetPassword(tvForgetPassword: TextView) {

    }

    /**
     * Sets only the tab labels; the mode methods set which tab is marked and coloured.
     */
    fun titleView(mViewBinding: ActivityLoginBinding) {
        mViewBinding.inPassLogin.tvLoginSelect.text = "登录"
        mViewBinding.inRegister.tvLoginSelect.text = "注册"
    }

    /**
     * Password-login mode shows the phone and password fields, hides the code group and confirm
     * field, marks the login tab dark and the register tab grey, and shows the forget-password
     * link.
     */
    @SuppressLint("SetTextI18n")
    fun initViewLoginVisibility(mViewBinding: ActivityLoginBinding) {
        initEmptyEdit(mViewBinding)
        mViewBinding.llPhone.visibility = View.VISIBLE
        mViewBinding.etPassword.visibility = View.VISIBLE
        mViewBinding.groupVerify.visibility = View.GONE
        mViewBinding.etDoublePassword.visibility = View.GONE
        mViewBinding.inPassLogin.ivLoginSelect.visibility = View.VISIBLE
        mViewBinding.inRegister.ivLoginSelect.visibility = View.INVISIBLE
        mViewBinding.itemBtn.btnSmall.visibility = View.GONE
        mViewBinding.itemBtnRegister.btnSmall.visibility = View.GONE
        mViewBinding.inPassLogin.tvLoginSelect.setTextColor(getColor(mViewBinding.inPassLogin.tvLoginSelect.context,R.color.black33))
        mViewBinding.inRegister.tvLoginSelect.setTextColor(getColor(mViewBinding.inRegister.tvLoginSelect.context,R.color.gray99))
        mViewBinding.tvForgetPassword.visibility = View.VISIBLE
        mViewBinding.includeLogin.btnBig.text = mViewBinding.includeLogin.btnBig.context.getString(R.string .password_login)
        // The label is set here, but verifyBtnGone at the end hides this view.
        mViewBinding.tvVerifyLogin.text = mViewBinding.tvVerifyLogin.context.getString(R.string .verify_login)
        verifyBtnGone(mViewBinding)
    }

    /**
     * Each mode switch calls this first, so no typed text carries over from the previous mode.
     */
    private fun initEmptyEdit(mViewBinding: ActivityLoginBinding) {
        mViewBinding.etPhone.setText("")
        mViewBinding.etPassword.setText("")
        mViewBinding.etVerify.setText("")
        mViewBinding.etDoublePassword.setText("")
    }

    /**
     * Registration mode shows all four inputs and the register small button and hides the
     * forget-password link; the big button label comes from the baseui module's resources.
     */
    fun initViewRegisterVisibility(mViewBinding: ActivityLoginBinding) {
        initEmptyEdit(mViewBinding)
        mViewBinding.llPhone.visibility = View.VISIBLE
        mViewBinding.etPassword.visibility = View.VISIBLE
        mViewBinding.groupVerify.visibility = View.VISIBLE
        mViewBinding.etDoublePassword.visibility = View.VISIBLE
        mViewBinding.inPassLogin.ivLoginSelect.visibility = View.INVISIBLE
        mViewBinding.inRegister.ivLoginSelect.visibility = View.VISIBLE
        mViewBinding.itemBtn.btnSmall.visibility = View.GONE
        mViewBinding.itemBtnRegister.btnSmall.visibility = View.VISIBLE
        mViewBinding.inPassLogin.tvLoginSelect.setTextColor(getColor(mViewBinding.inPassLogin.tvLoginSelect.context,R.color.gray99))
        mViewBinding.inRegister.tvLoginSelect.setTextColor(getColor(mViewBinding.inRegister.tvLoginSelect.context,R.color.black33))
        mViewBinding.tvForgetPassword.visibility = View.GONE
        mViewBinding.includeLogin.btnBig.text = mViewBinding.includeLogin.btnBig.context.getString(com.example.baseui.R.string.login_register)
        verifyBtnGone(mViewBinding)
    }

    /**
     * INVISIBLE keeps the view's space in the layout while hiding it, and turning off isClickable
     * stops it taking clicks; every mode method ends here.
     */
    @SuppressLint("SetTextI18n")
    private fun verifyBtnGone(mViewBinding: ActivityLoginBinding) {
        mViewBinding.tvVerifyLogin.visibility = View.INVISIBLE
        mViewBinding.tvVerifyLogin.isClickable = false
    }

    /**
     * Code-login mode shows the phone and code fields and itemBtn's small button and hides both
     * password fields; the big button and tvVerifyLogin labels are the reverse of password mode.
     */
    @SuppressLint("SetTextI18n")
    fun initViewVerifyVisibility(mViewBinding: ActivityLoginBinding) {
        initEmptyEdit(mViewBinding)
        mViewBinding.llPhone.visibility = View.VISIBLE
        mViewBinding.etPassword.visibility = View.GONE
        mViewBinding.groupVerify.visibility = View.VISIBLE
        mViewBinding.etDoublePassword.visibility = View.GONE
        mViewBinding.tvForgetPassword.visibility = View.GONE
        mViewBinding.itemBtn.btnSmall.visibility = View.VISIBLE
        mViewBinding.itemBtnRegister.btnSmall.visibility = View.GONE
        mViewBinding.includeLogin.btnBig.text = mViewBinding.includeLogin.btnBig.context.getString(R.string .verify_login)
        mViewBinding.tvVerifyLogin.text = mViewBinding.tvVerifyLogin.context.getString(R.string .password_login)
        verifyBtnGone(mViewBinding)
    }

    /**
     * Example: loginType 1, a valid phone, code "1234" and an unchecked box give false from the
     * field checks, so the checkbox toast appears and the result is true. A loginType other than
     * 0, 1 or 2 skips the field checks and needs only the checkbox.
     */
    fun isJudgeEmpty(
        loginType: Int, phone: String, verify: String, password: String,
        confirmPassword: String, mViewBinding: ActivityLoginBinding,
    ): Boolean {
        return (if (phone.isEmpty()) {
            ToastUtil.shortToast("请输入手机号")
            true
        } else if (!StrUtil.isPhone(phone)) {
            ToastUtil.shortToast("请输入正确手机号")
            true
        } else if (loginType == 0) {
            LogUtils.d("toPasswordLoginPhone $phone")
            if (password.isEmpty()) {
                ToastUtil.shortToast("请输入密码")
                true
            } else if (password.length < 8) {
                ToastUtil.shortToast("密码不能少于8位，高于16位")
                true
            } else if (!password.matches((".*[a-zA-Z]{1,}.*").toRegex())) {
                ToastUtil.shortToast("密码必须包含字母、数字")
                true
            } else {
                false
            }
        } else if (loginType == 1) {
            if (verify.isEmpty()) {
                ToastUtil.shortToast("请输入验证码")
                true
            } else {
                false
            }
        } else if (loginType == 2) {
            initRegisterEmpty(loginType, phone, verify, password, confirmPassword, mViewBinding)
        } else {
            false
        }).run {
            return if (!this) {
                return if (!mViewBinding.cvSecret.isChecked) {
                    ToastUtil.shortToast("请确认已阅读并同意服务协议和隐私政策")
                    true
                } else {
                    false
                }
            } else {
                true
            }
        }
    }

    /**
     * The checks run in field order and the first failure wins. Length, letters and digits are tested on
     * confirmPassword, which equals password by that point. The field hints are reused as toast
     * text.
     */
    fun initRegisterEmpty(
        loginType: Int, phone: String, verify: String, password: String,
        confirmPassword: String, mViewBinding: ActivityLoginBinding
    ): Boolean {
        if (verify.isEmpty()) {
            ToastUtil.shortToast(mViewBinding.etVerify.hint.toString())
            return true
        }
        if (password.isEmpty()) {
            ToastUtil.shortToast(mViewBinding.etPassword.hint.toString())
            return true
        }
        if (confirmPassword.isEmpty()) {
            ToastUtil.shortToast(mViewBinding.etDoublePassword.hint.toString())
            return true
        }
        // Equality is tested before length, so a short pair that differs is reported as a
        // mismatch.
        if (password != confirmPassword) {
            ToastUtil.shortToast("确认密码与密码不一致")
            return true
        }
        // The range is inclusive: 8 and 16 characters pass, while 7 or 17 fail.
        if (confirmPassword.length < 8 || confirmPassword.length > 16) {
            ToastUtil.shortToast("密码不能少于8位，高于16位")
            return true
        }
        // Both patterns must match: "abcdefgh" fails for lack of a digit, and "abcd1234" passes.
        if (!confirmPassword.matches((".*[a-zA-Z]{1,}.*").toRegex()) || !confirmPassword.matches((".*[0-9]{1,}.*").toRegex())) {
            ToastUtil.shortToast("密码必须包含字母、数字")
            return true
        }
        return false
    }
}
