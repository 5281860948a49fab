/*
 * Screen for setting up a random-split group red packet: the user types a total amount, a
 * recipient count and an optional greeting. The amount is checked live against a group limit
 * fetched from the server. On confirm, the amount is converted to cents and the count and
 * per-packet minimum are checked. Then either a six-digit payment-password sheet opens, or the
 * user's profile is fetched first to see whether a password exists. After the server accepts the
 * password, sendRedPackage checks the limit again, builds a JSON payload and sends it. Fields such
 * as moneyLimit, totalMoney, sendMoney, sendNum, comment, prohibitAccounts and verifyPasswordSend
 * carry state between these asynchronous steps.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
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
import com.example.baseui.util.bean.DataExtension
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.MoneyValueFilter
import com.example.baseui.util.util.PwdEditText
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.hideSoftInput
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.util.view.SaturationView
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.util.intentActivity
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivitySendLuckRedPackageBinding
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatTeamViewModel
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import com.netease.yunxin.kit.corekit.im.IMKitClient
import java.math.BigDecimal
import unnamed.MyDialog

/**
 * Activity whose fields are filled step by step by network callbacks and click handlers, so most
 * methods read state that an earlier step left behind.
 */
class SendLuckRedPackageActivity : BaseActivity() {
    protected var binding: ActivitySendLuckRedPackageBinding? = null
    val extension: DataExtension? = null
    /**
     * Time of the previous send attempt, used by sendRedPackage to drop a repeat within
     * DOUBLE_TIME milliseconds.
     */
    private var lastClickTime: Long = 0
    var TAG = javaClass.name + "TAG"
    var sessionId: String? = ""
    var totalMoney: String = ""
    var verifyPasswordSend: String = ""
    var gson = Gson()
    /**
     * Total amount in cents, set only on confirm; for example 12.34 entered becomes 1234.
     */
    var sendMoney: Int = 0
    var sendNum: Int = 0
    var sendContent: String = ""
    /**
     * Default greeting; it is overwritten on confirm when the tip field is non-empty, and clearing
     * the field afterwards does not bring the default back.
     */
    var comment: String = "恭喜发财，大吉大利"
    var viewModel: ChatBaseViewModel? = null
    private val DOUBLE_TIME = 500L

    /**
     * Starts at 0, so until the limit response arrives initAfterMoney treats any positive amount
     * as over the limit and keeps the confirm button disabled.
     */
    var moneyLimit: Double = 0.toDouble()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySendLuckRedPackageBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The limit request starts before the amount watcher is installed; its callback re-runs
        // the amount check so that input typed during the request is judged against the real
        // limit.
        initLimitMoney()
        initData()
        initTitle()
        initMoney()
    }

    /**
     * Hides the limit warning and asks the server for the group limit, storing it in moneyLimit on
     * success; a failure only logs and shows the message, leaving the limit at 0.
     */
    private fun initLimitMoney() {
        binding?.tvLimitMoney?.visibility = View.GONE
        NetworkHelper.getDefault().red_packageLimit()
                .compose(RxHelper.observableIO2Main<ResultRedPackageLimit>(this))
                .subscribe(object : BaseObserver<ResultRedPackageLimit>() {
                    override fun onFailure(code: Int, errorMsg: String) {
                        LogUtils.d("$TAG$code + $errorMsg")
                        ToastUtil.shortToast(errorMsg)
                    }

                    override fun onSuccess(resultUserInfo: ResultRedPackageLimit) {
                        LogUtils.d("$TAG resultUserInfo + $resultUserInfo")
                        moneyLimit = resultUserInfo.groupLimit.toDouble()
                        // the amount field may still be empty when the limit arrives
                        val enteredMoney = binding?.etMoney?.text.toString().toDoubleOrNull()
                        // An amount typed before the limit arrived is re-checked here. Other
                        // amounts go through the normal amount check.
                        if (enteredMoney != null && enteredMoney > moneyLimit) {
                            binding?.etMoney?.setTextColor(getColor(R.color.red_text))
                            noClick()
                            binding?.tvLimitMoney?.visibility = View.VISIBLE
                            // setScale(2) gives the limit two decimals for display, for example a
                            // limit of 200.0 shows as 200.00.
                            binding?.tvLimitMoney?.text =
                                    "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"
                        } else if (enteredMoney != null) {
                            initAfterMoney(binding?.etMoney?.text.toString())
                        }
                    }
                })
    }


    private fun initData() {
        // The session id comes from the launching intent; if the extra is absent it is null and
        // get_blacks makes no request.
        sessionId = intent.getStringExtra("path_send_luck_red_package")
        // The view model is created as a ChatTeamViewModel, started for this session with the P2P
        // session type, and given an initial fetch.
        viewModel = ViewModelProvider(this)[ChatTeamViewModel::class.java]
        (viewModel as ChatTeamViewModel).init(sessionId, SessionTypeEnum.P2P)
        (viewModel as ChatTeamViewModel).initFetch(null)
        get_blacks()
    }


    /**
     * Starts with confirm disabled, limits what can be typed through MoneyValueFilter, and
     * re-evaluates the amount after every edit.
     */
    private fun initMoney() {
        noClick()
        binding?.etMoney?.filters = arrayOf<InputFilter>(MoneyValueFilter())
        binding?.etMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                initAfterMoney(editable.toString())
            }
        })

    }


    /**
     * Updates the preview and button from the amount text. With a limit of 200: empty shows ¥0.00
     * and disables; "0" disables; "250" turns the field red, disables and shows the limit warning;
     * "50" restores the normal colour, full saturation and enables confirm.
     */
    private fun initAfterMoney(money: String) {
        if (money.isEmpty()) {
            binding?.tvMoney?.text = "\u00A50.00"
            binding?.tvMoneyTip?.visibility = View.GONE
            noClick()
        } else {
            binding?.tvMoney?.text = "\u00A5" + money
            binding?.tvMoneyTip?.visibility = View.GONE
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
                SaturationView.getInstance()
                        .saturationView(binding?.tvConfirmMoney, 1f)
                binding?.tvConfirmMoney?.setEnabled(true)
                binding?.tvLimitMoney?.visibility = View.GONE

            }

        }

        // The click listener is set again on every call, so the last one set is active; it reads
        // the fields at click time instead of using the money argument.
        binding?.tvConfirmMoney?.multiClickListener { v ->
            v.hideSoftInput()
            if (binding?.etMoney?.text.isNullOrEmpty()) {
                ToastUtil.shortToast("请输入金额")
                return@multiClickListener
            }
            totalMoney = binding?.etMoney?.text.toString()
            // amount in cents
            val money = totalMoney.toDouble() * 100
            if (binding?.etNumber?.text.toString().isEmpty()) {
                ToastUtil.shortToast("请输入人数")
                return@multiClickListener
            }
            val number = Integer.valueOf(binding?.etNumber?.text.toString())
            if (number < 1) {
                ToastUtil.shortToast("人数至少为1")
                return@multiClickListener
            }
            // Each recipient must get at least one cent: 5 cents for 6 people gives about 0.83 and
            // is rejected, 5 cents for 5 people gives 1.0 and passes.
            if (money / number < 1.0) {
                ToastUtil.shortToast("单个红包金额至少为0.01")
                return@multiClickListener
            }
            // Rounding absorbs floating-point error, for example 0.29 * 100 is 28.999999999999996
            // and rounds to 29.
            sendMoney = Math.round(money).toInt()
            sendNum = number
            if (binding?.etTip?.text.toString().isNotEmpty()) {
                comment = binding?.etTip?.text.toString()
            }
            // A locally cached flag skips the profile request; without it initMessage asks the
            // server whether a payment password exists.
            val hasSetPayPassword: Boolean = AppContext.getPayPassWord(IMKitClient.account())
            if (hasSetPayPassword) {
                createPayDialog()
            } else {
                initMessage()
            }
        }
    }

    /**
     * Dims the confirm button to 0.6 saturation and disables it; only the valid-amount branch of
     * initAfterMoney switches it back on.
     */
    private fun noClick() {
        SaturationView.getInstance()
                .saturationView(binding?.tvConfirmMoney, 0.6f)
        binding?.tvConfirmMoney?.setEnabled(false)
    }


    /**
     * Fetches the blocked-account string for this session and stores it unchanged; failures are
     * ignored, leaving prohibitAccounts as it was.
     */
    private fun get_blacks() {
        if (sessionId != null) {
            NetworkHelper.getDefault().get_blacks(sessionId!!)
                    .compose(RxHelper.observableIO2Main<String>(this))
                    .subscribe(object : MyObserver<String>(this, true) {
                        override fun onFailure(code: Int, errorMsg: String) {
                        }

                        override fun onSuccess(result: String) {
                            prohibitAccounts = result
                        }
                    })
        }
    }

    /**
     * Comma-separated account list filled by get_blacks and reshaped by sendRedPackage before it
     * is split.
     */
    var prohibitAccounts = ""

    /**
     * Fetches the user profile. An empty paymentPassword sends the user to the password-setting
     * page; otherwise the password sheet opens and the local flag is set, so later confirms skip
     * this request.
     */
    private fun initMessage() {
        NetworkHelper.getDefault().userinfo()
                .compose(RxHelper.observableIO2Main<ResultUserInfo>(this))
                .subscribe(object : MyObserver<ResultUserInfo>(this, true) {
                    override fun onFailure(code: Int, errorMsg: String) {
                        LogUtils.d("$ $code + $errorMsg")
                        ToastUtil.shortToast(errorMsg)
                    }

                    override fun onSuccess(resultUserInfo: ResultUserInfo) {
                        LogUtils.d("$ resultUserInfo + $resultUserInfo")
                        if (resultUserInfo.paymentPassword.isEmpty()) {
                            ToastUtil.longToast("请设置密码")
                            intentActivity("/set/pay_password")
                        } else {
                            createPayDialog()
                            AppContext.setPayPassword(IMKitClient.account(), true)
                        }
                    }
                })
    }

    /**
     * Builds a full-width bottom sheet that shows the amount preview text (for example ¥12.34) and
     * raises the keyboard on the password field. Touching outside does not close it; only the
     * close icon does.
     */
    fun createPayDialog() {
        val dialog = MyDialog(this, R.style.ActionSheetDialogStyle)//对话框 MyDialog
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_pay, null)

        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
        val tvRedPackageTip: TextView = view.findViewById(R.id.tvRedPackageTip)
        tvRedPackageTip.text = "红包"
        tvPrice.text = binding?.tvMoney?.text.toString()
        val pwdEditText = view.findViewById<PwdEditText>(R.id.pwdPay)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        // The window is required here, and the inflated root's layout params are cast to margin
        // params so that the sheet can span the screen width.
        var dialogWindow = dialog.window!!
        var lp: ViewGroup.MarginLayoutParams =
                view?.layoutParams as ViewGroup.MarginLayoutParams
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        lp.width = displayMetrics.widthPixels
        lp.bottomMargin = 0
        view.layoutParams = lp

        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // 弹出软键盘
        pwdEditText.requestFocus()
        pwdEditText.setFocusableInTouchMode(true)
        KeyboardUtils.showKeyboard(pwdEditText)
        pwdEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Verification starts as soon as exactly six characters are present, and the sheet
                // is dismissed before the request returns.
                if (s.toString().length == 6) {
                    dialog.dismiss()
                    verifyPayPassword(s.toString(), dialog)
                }
            }
        })
    }

    /**
     * Asks the server to check the entered password; the handlers below decide from the returned
     * code whether sending goes ahead.
     */
    fun verifyPayPassword(verifyPassword: String, dialog: Dialog) {
        NetworkHelper.getDefault().check_pay_pwd(verifyPassword)
                .compose(RxHelper.observableIO2Main<JsonNull>(this))
                .subscribe(object : BaseObserver<JsonNull>() {
                    override fun onFailure(code: Int, errorMsg: String) {
                        LogUtils.d("$TAG$code + $errorMsg")
                        // A code of 200 arriving here is treated as a passed check: the password
                        // is kept for the send payload and sending starts. Any other code just
                        // shows the message, and onSuccess does nothing.
                        if (code != 200) {
                            ToastUtil.shortToast(errorMsg)
                        } else {
                            verifyPasswordSend = verifyPassword
                            sendRedPackage()
                        }
                    }

                    override fun onSuccess(result: JsonNull) {

                    }

                })
    }

    fun requestProhibitMembers(teamId: String, context: Context?) {
        teamId.length
    }

    /**
     * Checks the stored total against moneyLimit again before sending, showing both the inline
     * warning and a toast when it is exceeded.
     */
    private fun sendRedPackage() {
        if (totalMoney.toDouble() > moneyLimit) {
            binding?.etMoney?.setTextColor(getColor(R.color.red_text))
            noClick()
            binding?.tvLimitMoney?.visibility = View.VISIBLE
            binding?.tvLimitMoney?.text =
                    "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"
            ToastUtil.shortToast("红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元")
            return
        }
        var strings: MutableList<String> = ArrayList()
        if (sessionId != null) {
            if (prohibitAccounts.isNotEmpty()) {
                // Normalises the blocked-account list before splitting: a leading comma is
                // removed, a trailing comma is ensured, this account is taken out only as a whole
                // entry, and the trailing comma is then dropped.
                if (prohibitAccounts.startsWith(",")) {
                    prohibitAccounts = prohibitAccounts.substring(1, prohibitAccounts.length)
                }
                if (!prohibitAccounts.endsWith(",")) {
                    prohibitAccounts += ","
                }
                // Example with account me: ",a,me,b" becomes "a,me,b", then "a,me,b,", then
                // ",a,b," after the replace, "a,b," after substring(1), and "a,b" after the suffix
                // is removed.
                if (("," + prohibitAccounts).contains("," + "${IMKitClient.account()}" + ",")) {
                    prohibitAccounts = ("," + prohibitAccounts).replace("," + "${IMKitClient.account()}" + ",", ",").substring(1)
                }
                prohibitAccounts = prohibitAccounts.removeSuffix(",")
            }
            strings = prohibitAccounts.split(",").toMutableList()
            val gson = Gson()
            gson.toJson(strings)
            // The payload carries type 1005 with the amount in cents, the count, the greeting and
            // fixed string arguments, and is serialised to JSON as the message content.
            var sendData: SendCustomData =
                    SendCustomData(
                            1005,
                            MyCustomData(sendMoney, sendNum, comment, "yue", "app", "1", "")
                    )
            val content = gson.toJson(sendData)
            val currentClickTime = System.currentTimeMillis()
            //两次点击的间隔
            val clickInterval: Long = currentClickTime - lastClickTime
            // A send within 500 ms of the previous attempt is skipped, yet lastClickTime still
            // moves forward: attempts at 1000, 1300 and 1700 send only the first, because each gap
            // is measured from the attempt just before it.
            if (clickInterval > DOUBLE_TIME) {
                // Sends the JSON content, the fixed "1", the verified password and the session id
                // together as a SendCustomMsg.
                sendRedPackage(
                        this,
                        SendCustomMsg(content.toString(), "1", verifyPasswordSend, sessionId!!)
                )
            }
            lastClickTime = currentClickTime

        }
    }

    /**
     * Makes the title bar sit under a translucent status bar. Back closes the screen and the more
     * icon opens RedPackageRecordActivity.
     */
    private fun initTitle() {
        StatusBarUtils.setStatusBarTranslucent(this, binding?.clTitle)
        binding?.ivBack?.multiClickListener {
            finish()
        }
        binding?.ivMore?.visibility = View.VISIBLE
        binding?.tvTitle?.text = "拼手气"
        binding?.ivMore?.multiClickListener {
            val intent = Intent(this, RedPackageRecordActivity::class.java)
            startActivity(intent)
        }


    }


}
