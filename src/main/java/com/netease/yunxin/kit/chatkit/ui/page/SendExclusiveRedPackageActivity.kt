/*
 * Lets the user send a red packet of money to one chosen member of a team chat, shown with that
 * member's avatar and name. onCreate reads the recipient from the intent, fetches the per-packet
 * amount limit, and then validates the typed amount on each edit to enable or disable the confirm
 * button. Confirming stores the amount in cents and the optional note. It then opens a six-digit
 * payment-password sheet, or first checks on the server that a payment password exists. After the
 * password is verified, the limit is checked again and a custom message carrying the packet data
 * is sent to the session.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import bean.reuslt.ResultRedPackageLimit
import bean.send.MyCustomData
import bean.send.SendCustomData
import bean.send.SendCustomMsg
import com.example.baseui.R
import com.example.baseui.base.AppContext
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.MoneyValueFilter
import com.example.baseui.util.util.PwdEditText
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.circleCropGlide
import com.example.baseui.util.util.ex.hideSoftInput
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.util.view.SaturationView
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.util.intentActivity
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.chatkit.ui.bean.RedPackageUserInfo
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivitySendExclusiveRedPackageBinding
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatTeamViewModel
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import com.netease.yunxin.kit.corekit.im.IMKitClient
import java.math.BigDecimal
import unnamed.MyDialog

class SendExclusiveRedPackageActivity : BaseActivity() {
    /**
     * Nullable view binding, set in onCreate and read by every later step.
     */
    protected var binding: ActivitySendExclusiveRedPackageBinding? = null
    var redPackageInfo: RedPackageUserInfo? = null

    var viewModel: ChatBaseViewModel? = null
    /**
     * Time of the last send attempt, used by sendRedPackage to drop a second send within
     * DOUBLE_TIME.
     */
    private var lastClickTime: Long = 0
    /**
     * Amount in cents, e.g. "12.50" becomes 1250; set only by the confirm click.
     */
    var sendMoney: Int = 0

    /**
     * Raw amount text as typed, kept so sendRedPackage can compare it in yuan against moneyLimit.
     */
    var totalMoney: String = ""
    var TAG: String = this.javaClass.name + "TAG"
    /**
     * Password that last passed server verification, forwarded inside the outgoing message.
     */
    var verifyPasswordSend: String = ""

    /**
     * Per-packet limit in yuan from the server. It stays 0.0 until that call succeeds, so any
     * positive amount typed before then is treated as over the limit.
     */
    var moneyLimit: Double = 0.0
    /**
     * Note sent with the packet; replaced by the note field's text only when that field is
     * non-empty.
     */
    var comment: String = "专属红包"
    private val DOUBLE_TIME = 500L //两次点击时间间隔，单位毫秒

    /**
     * Order matters: binding must exist before the init calls, and initData must run before
     * initMoney, which dereferences redPackageInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendExclusiveRedPackageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initLimitMoney()
        initData()
        initTitle()
        initMoney()
    }

    /**
     * Hides the limit warning, then loads the limit asynchronously. The reply can arrive after the
     * user has typed, so it re-checks the current input.
     */
    private fun initLimitMoney() {
        binding?.tvLimitMoney?.visibility = View.GONE
        NetworkHelper.getDefault().red_packageLimit().compose(
            RxHelper.observableIO2Main(this)
        ).subscribe(object : BaseObserver<ResultRedPackageLimit>() {

            override fun onSuccess(resultRedPackageLimit: ResultRedPackageLimit) {
                LogUtils.d(TAG + " resultUserInfo + " + resultRedPackageLimit)
                moneyLimit = resultRedPackageLimit.ownerLimit.toDouble()
                // Empty or unparsable input counts as 0.0, so it never trips the limit here.
                if ((binding?.etMoney?.text.toString().toDoubleOrNull() ?: 0.0) > moneyLimit) {
                    binding?.etMoney?.setTextColor(getColor(R.color.red_text))
                    noClick()
                    binding?.tvLimitMoney?.visibility = View.VISIBLE
                    binding?.tvLimitMoney?.text =
                        "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"

                }
            }

            override fun onFailure(code: Int, errorMsg: String) {
                LogUtils.d(TAG + code + " + " + errorMsg)
                ToastUtil.shortToast(errorMsg)
            }
        })
    }

    /**
     * The intent must carry a RedPackageUserInfo under this key; without it the cast throws.
     */
    private fun initData() {
        redPackageInfo = intent.getSerializableExtra("path_send_exclusive_red_package") as RedPackageUserInfo
        // The session is always opened as a team session with the recipient info's sessionId.
        viewModel = ViewModelProvider(this)[ChatTeamViewModel::class.java]
        (viewModel as ChatTeamViewModel).init(redPackageInfo!!.sessionId, SessionTypeEnum.Team)
        (viewModel as ChatTeamViewModel).initFetch(null)
    }

    /**
     * Starts with confirm disabled until a valid amount is typed. MoneyValueFilter limits what the
     * amount field accepts.
     */
    private fun initMoney() {
        noClick()
        circleCropGlide(this@SendExclusiveRedPackageActivity, redPackageInfo!!.avatar, binding!!.ivHeader)
        binding!!.tvName.text = redPackageInfo!!.name
        binding?.etMoney?.filters =
            arrayOf<InputFilter>(MoneyValueFilter()) // Restrict input to money values
        binding?.etMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                initAfterMoney(s.toString())
            }
        })
    }

    /**
     * Runs after every edit of the amount field. It mirrors the text into the large amount label
     * and enables confirm only for 0 < amount <= moneyLimit. For example, with a limit of 200,
     * "250" turns the text red and shows the warning, while "50" enables the button.
     */
    private fun initAfterMoney(money: String) {
        if (money.isEmpty()) {
            binding?.tvMoney?.text = "¥0.00"
            binding?.tvMoneyTip?.visibility = View.GONE
            noClick()
        } else {
            binding?.tvMoney?.text = "¥$money"
            binding?.tvMoneyTip?.visibility = View.GONE
            // Input is assumed to parse as a number once non-empty; the money filter is what keeps
            // it numeric.
            if (money.toDouble() <= 0) {
                noClick()
            } else if (money.toDouble() > moneyLimit) {
                binding?.etMoney?.setTextColor(getColor(R.color.red_text))
                noClick()
                binding?.tvLimitMoney?.visibility = View.VISIBLE
                binding?.tvLimitMoney?.text =
                    "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"
            } else {
                binding?.etMoney?.setTextColor(getColor(R.color.color_c4))
                SaturationView.getInstance().saturationView(binding?.tvConfirmMoney, 1.0f)
                binding?.tvConfirmMoney?.isEnabled = true
                binding?.tvLimitMoney?.visibility = View.GONE
            }
        }

        // The confirm click re-reads the field rather than using the money parameter, so it always
        // acts on the latest text.
        binding?.tvConfirmMoney?.multiClickListener {
            it.hideSoftInput()
            if (binding?.etMoney?.text.isNullOrEmpty()) {
                ToastUtil.shortToast("请输入金额")
                return@multiClickListener
            }
            totalMoney = binding?.etMoney?.text.toString()
            // Yuan to cents: "0.5" gives 50.0, and anything under one cent is rejected below.
            val money = totalMoney.toDouble() * 100
            if (money < 1) {
                // Amounts below 0.01 are rejected
                ToastUtil.shortToast("金额至少为0.01")
                return@multiClickListener
            }
            if (binding?.etTip?.text.toString().isNotEmpty()) comment =
                binding?.etTip?.text.toString()
            // Rounding absorbs floating-point error, e.g. 0.29 * 100 is 28.999999999999996 and
            // rounds to 29.
            sendMoney = Math.round(money).toInt() // Convert money to cents
            // A locally cached per-account flag skips the server check once a payment password is
            // known to exist.
            if (AppContext.getPayPassWord(IMKitClient.account())) {
                createPayDialog()
            } else {
                initMessage() // Acquire user's personal information, whether to set the payment password
            }
        }
    }

    /**
     * Greys the confirm button to 60% saturation and disables it; the enable path restores full
     * saturation.
     */
    private fun noClick() {
        SaturationView.getInstance().saturationView(binding?.tvConfirmMoney, 0.6f)
        binding?.tvConfirmMoney?.isEnabled = false
    }

    /**
     * Fetches the user profile with a loading-enabled observer. An empty paymentPassword sends the
     * user to the set-password page instead of paying.
     */
    private fun initMessage() {
        NetworkHelper.getDefault()
            .userinfo()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultUserInfo>(this,true) {

                override fun onSuccess(resultUserInfo: ResultUserInfo) {
                    LogUtils.d(TAG + " resultUserInfo + " + resultUserInfo)
                    if (resultUserInfo.paymentPassword.isEmpty()) {
                        ToastUtil.longToast("请设置密码")
                        intentActivity("/set/pay_password")
                    } else {
                        createPayDialog()
                        // Caches that a password exists so later confirms open the dialog
                        // directly.
                        AppContext.setPayPassword(IMKitClient.account(), true)
                    }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * Builds a bottom-anchored, full-width password sheet that cannot be dismissed by tapping
     * outside. Its price line copies the amount label, e.g. "¥12.50".
     */
    internal fun createPayDialog() {
        val dialog = MyDialog(this, R.style.ActionSheetDialogStyle)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null)
        val tvPrice = inflate.findViewById<TextView>(R.id.tvPrice)
        val tvRedPackageTip = inflate.findViewById<TextView>(R.id.tvRedPackageTip)
        tvRedPackageTip.text = "红包"
        tvPrice.text = binding?.tvMoney?.text.toString()
        val pwdPay = inflate.findViewById<PwdEditText>(R.id.pwdPay)
        inflate.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        // The margin params exist only after setContentView has attached the view, so the width is
        // set afterwards.
        val layoutParams = inflate.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = resources.displayMetrics.widthPixels
        layoutParams.bottomMargin = 0
        inflate.layoutParams = layoutParams
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        // The fullscreen flag is applied after show, once the dialog window is live.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        pwdPay.requestFocus()
        pwdPay.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(pwdPay)
        pwdPay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Submits automatically on the sixth digit. The sheet closes first, so a wrong
                // password means opening it again via confirm.
                if (s.toString().length == 6) {
                    dialog.dismiss()
                    verifyPayPassword(s.toString(), dialog)
                }
            }
        })
    }

    /**
     * The dialog argument is not used here; it was already dismissed by the caller.
     */
    internal fun verifyPayPassword(
        verifyPassword: String,
        dialog: Dialog
    ) {
        NetworkHelper.getDefault().check_pay_pwd(verifyPassword)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<JsonNull>() {
                // As written, the send proceeds only from onFailure with code 200. onSuccess does
                // nothing, and any other code just shows the error.
                override fun onSuccess(jsonNull: JsonNull) {}
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                        return
                    }
                    verifyPasswordSend = verifyPassword
                    sendRedPackage()
                }
            })
    }

    private fun sendRedPackage() {
        // The limit is checked again here because the server limit may have loaded after the
        // button was enabled.
        if (totalMoney.toDouble() > moneyLimit) {
            binding?.etMoney?.setTextColor(getColor(R.color.red_text))
            noClick()
            binding?.tvLimitMoney?.visibility = View.VISIBLE
            binding?.tvLimitMoney?.text =
                "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"
            ToastUtil.shortToast("红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元")
            return
        }
        val userId = redPackageInfo!!.userId
        // Nothing is sent, and no message is shown, when the recipient id is missing or equals the
        // signed-in account.
        if (userId != null && userId != IMKitClient.account()) {
            val gson = Gson()
            val myCustomData =
                MyCustomData(
                    sendMoney,
                    1,
                    comment,
                    "yue",
                    "app",
                    "2",
                    userId
                )
            // The packet fields are serialized to JSON inside a SendCustomData wrapper and become
            // the message body.
            val sendCustomToGson = gson.toJson(SendCustomData(1004, myCustomData))
            val currentTimeMillis = System.currentTimeMillis()
            // Drops a send that follows the previous attempt within 500 ms. lastClickTime is
            // updated even when a send is dropped.
            if (currentTimeMillis - lastClickTime > DOUBLE_TIME) {
                val verifyPassword = verifyPasswordSend
                val sessionId = redPackageInfo!!.sessionId
                // Fully qualified so it calls the package-level sendRedPackage rather than
                // recursing into this private member of the same name.
                com.netease.yunxin.kit.chatkit.ui.page.sendRedPackage(
                    this,
                    SendCustomMsg(
                        sendCustomToGson,
                        "1",
                        verifyPassword,
                        sessionId
                    )
                )
            }
            lastClickTime = currentTimeMillis
        }
    }

    /**
     * Makes the status bar translucent over the title bar. Back closes the screen and the more
     * icon opens the red-packet record list.
     */
    private fun initTitle() {
        StatusBarUtils.setStatusBarTranslucent(this, binding?.clTitle)
        binding?.ivBack?.multiClickListener {
            finish()
        }
        binding?.ivMore?.visibility=View.VISIBLE
        binding?.tvTitle?.text="专属红包"
        binding?.ivMore?.multiClickListener {
            startActivity(Intent(this, RedPackageRecordActivity::class.java))
        }
    }
}
