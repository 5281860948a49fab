/*
 * Runs the screen for sending a one-to-one red packet. The user types an amount, which is checked
 * against a per-person limit fetched from the server. Confirming then leads through a six-digit
 * pay password check to sending a custom chat message. onCreate starts the limit request, binds a
 * ChatP2PViewModel to the session id from the intent, and sets up the title and the amount
 * watcher. Each edit runs initAfterMoney, which refreshes the preview and the confirm button. The
 * flow then goes confirm, password dialog, verifyPayPassword, sendRedPackage. The fields
 * totalMoney, sendMoney, comment, verifyPasswordSend and moneyLimit are written by earlier steps
 * and read by later ones.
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
import com.example.baseui.util.util.ex.hideSoftInput
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.util.view.SaturationView
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.util.intentActivity
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivitySendRedPackageBinding
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatP2PViewModel
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import com.netease.yunxin.kit.corekit.im.IMKitClient

import java.math.BigDecimal

import unnamed.MyDialog

class SendRedPackageActivity : BaseActivity() {
    /**
     * Time in milliseconds of the last send attempt, compared with DOUBLE_TIME to drop sends that
     * come too close together.
     */
    private var lastClickTime: Long = 0
    var TAG = SendRedPackageActivity::class.java.name + "TAG"
    protected var binding: ActivitySendRedPackageBinding? = null

    var viewModel: ChatBaseViewModel? = null
    var sessionId: String? = ""
    /**
     * Amount text captured when confirm is tapped, read again in sendRedPackage for the final
     * limit check.
     */
    var totalMoney: String = ""
    /**
     * Amount in cents, for example "12.34" becomes 1234.
     */
    var sendMoney: Int = 0
    /**
     * Stays 0.0 until the limit response arrives, so before then any positive amount is treated as
     * over the limit.
     */
    var moneyLimit: Double = 0.0
    /**
     * Set only after the server accepts the password, then sent along with the message.
     */
    var verifyPasswordSend: String = ""
    /**
     * Default greeting, replaced by the tip field's text when that field is non-empty at confirm
     * time.
     */
    var comment: String = "恭喜发财，大吉大利"
    private val DOUBLE_TIME: Long = 500

    /**
     * initLimitMoney runs first so the request is in flight early; initMoney runs last and
     * disables confirm until a valid amount is typed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySendRedPackageBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initLimitMoney()
        initData()
        initTitle()
        initMoney()
    }

    private fun initLimitMoney() {
        // Hidden until an amount exceeds the limit.
        binding?.tvLimitMoney?.visibility = View.GONE

        NetworkHelper.getDefault()
            .red_packageLimit()
            .compose(
                RxHelper.observableIO2Main(this)
            )
            .subscribe(object : BaseObserver<ResultRedPackageLimit>() {
                override fun onSuccess(result: ResultRedPackageLimit) {
                    LogUtils.d("$TAG resultUserInfo + $result")
                    moneyLimit = result.personLimit.toDouble()
                    // the amount field may still be empty when the limit arrives
                    val enteredMoney = binding?.etMoney?.text.toString().toDoubleOrNull()
                    // Marks an amount already over the limit. An amount under it is re-checked
                    // against the new limit straight away.
                    if (enteredMoney != null && enteredMoney > moneyLimit) {
                        binding?.etMoney?.setTextColor(
                            this@SendRedPackageActivity.getColor(R.color.red_text)
                        )

                        noClick()

                        binding?.tvLimitMoney?.visibility = View.VISIBLE
                        // The limit is formatted with two decimals, for example 200.0 becomes
                        // "200.0" and then "200.00".
                        binding?.tvLimitMoney?.text =
                            "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"
                    } else if (enteredMoney != null) {
                        // Re-runs the checks against the new limit, which enables confirm when the
                        // amount is within it.
                        initAfterMoney(binding?.etMoney?.text.toString())
                    }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })

    }

    private fun initData() {
        // May be null; in that case sendRedPackage sends nothing even after the password is
        // accepted.
        sessionId = intent.getStringExtra("path_send_red_package")
        // Created as ChatP2PViewModel but held as ChatBaseViewModel, so the P2P calls below need
        // casts.
        viewModel = ViewModelProvider(this).get(ChatP2PViewModel::class.java)
        (viewModel as ChatP2PViewModel).init(
            sessionId,
            SessionTypeEnum.P2P
        )

        (viewModel as ChatP2PViewModel).initFetch(null)
    }

    private fun initMoney() {
        noClick()
        // Replaces any filters already set on the field.
        binding?.etMoney?.filters = arrayOf<InputFilter>(MoneyValueFilter())

        binding?.etMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit re-runs the amount checks with the full current text.
                initAfterMoney(s.toString())
            }
        })
    }

    /**
     * Updates the preview, the text colour, the limit note and the enabled state, and sets the
     * confirm click handler again on each call.
     */
    private fun initAfterMoney(money: String) {
        if (money.isNullOrEmpty()) {
            binding?.tvMoney?.text = "¥0.00"
            binding?.tvMoneyTip?.visibility = View.GONE

            noClick()
        } else {

            binding?.tvMoney?.text = "¥$money"
            binding?.tvMoneyTip?.visibility = View.GONE

            // With a limit of 200: "0" disables confirm, "250" turns red, disables and shows the
            // note, and "50" enables confirm.
            if (money.toDouble() <= 0.0) {
                noClick()
            } else if (money.toDouble() > moneyLimit) {
                binding?.etMoney?.setTextColor(
                    this@SendRedPackageActivity.getColor(R.color.red_text)
                )

                noClick()

                binding?.tvLimitMoney?.visibility = View.VISIBLE
                binding?.tvLimitMoney?.text =
                    "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"
            } else {
                // Resets the colour in case an earlier amount had turned it red.
                binding?.etMoney?.setTextColor(this@SendRedPackageActivity.getColor(R.color.color_c4))

                SaturationView.getInstance().saturationView(binding?.tvConfirmMoney, 1f)
                binding?.tvConfirmMoney?.isEnabled = true
                binding?.tvLimitMoney?.visibility = View.GONE
            }
        }

        binding?.tvConfirmMoney?.multiClickListener {
            it.hideSoftInput()
            // Reads the field again here rather than using the money parameter captured when the
            // handler was set.
            if (binding?.etMoney?.text.isNullOrEmpty()) {
                ToastUtil.shortToast("请输入金额")
            } else {
                totalMoney = binding?.etMoney?.text.toString()

                // Catches amounts under one cent, for example 0.004 * 100 = 0.4.
                if (totalMoney.toDouble() * 100 < 1) {
                    ToastUtil.shortToast("金额至少为0.01")
                } else {
                    // Rounding, not truncation, is needed: 0.29 * 100 is 28.999999999999996, which
                    // rounds to 29, while toInt alone would give 28.
                    sendMoney = Math.round(totalMoney.toDouble() * 100).toInt()

                    if (binding?.etTip?.text.toString().isNotEmpty()) {
                        comment = binding?.etTip?.text.toString()
                    }

                    // Per-account cached flag saying a pay password exists; when it is false the
                    // server is asked first.
                    var payPassWord =
                        AppContext.getPayPassWord(IMKitClient.account())

                    if (payPassWord) {
                        //弹出输入密码界面
                        createPayDialog()
                    } else {
                        //先请求是否设置密码
                        initMessage()
                    }
                }
            }
        }
    }

    /**
     * Dims the button to 0.6 saturation and disables it; initAfterMoney restores 1f when an amount
     * is valid.
     */
    private fun noClick() {
        SaturationView.getInstance().saturationView(binding?.tvConfirmMoney, 0.6f)
        binding?.tvConfirmMoney?.isEnabled = false
    }

    private fun initMessage() {
        NetworkHelper.getDefault()
            .userinfo()
            .compose(
                RxHelper.observableIO2Main(this)
            )
            .subscribe(object :
                MyObserver<ResultUserInfo>(this, true) {
                override fun onSuccess(result: ResultUserInfo) {
                    LogUtils.d("$TAG resultUserInfo + $result")
                    // With no password on the account, the user is sent to set one. Otherwise the
                    // dialog opens and the flag is cached, so later confirms skip this request.
                    if (result.paymentPassword.isNullOrEmpty()) {
                        ToastUtil.longToast("请设置密码")
                        intentActivity("/set/pay_password")
                    } else {
                        //弹出输入密码界面
                        createPayDialog()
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
     * Shows a full-width bottom sheet for the password, with the price copied from the tvMoney
     * preview text.
     */
    internal fun createPayDialog() {
        val myDialog = MyDialog(this, R.style.ActionSheetDialogStyle)

        val payView = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null)
        val tvPrice = payView.findViewById<TextView>(R.id.tvPrice)
        val tvRedPackageTip = payView.findViewById<TextView>(R.id.tvRedPackageTip)
        tvRedPackageTip.text = "红包"
        tvPrice.text = binding?.tvMoney?.text.toString()
        val pwdPay = payView.findViewById<PwdEditText>(R.id.pwdPay)
        val ivClose = payView.findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener {
            myDialog.dismiss()
        }
        myDialog.setContentView(payView)
        // layoutParams exist only after setContentView has attached payView, so the resizing must
        // come after that call.
        val dialogWindow = payView.layoutParams as ViewGroup.MarginLayoutParams
        dialogWindow.width =
            resources.displayMetrics.widthPixels // 设置宽度
        dialogWindow.bottomMargin = 0
        payView.layoutParams = dialogWindow
        myDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        myDialog.window!!.setGravity(Gravity.BOTTOM)
        // The dialog closes only through the close icon or by finishing the six-digit entry.
        myDialog.setCanceledOnTouchOutside(false)
        myDialog.show()
        myDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Focuses the password field and opens the keyboard so typing goes straight into it.
        pwdPay.requestFocus()
        pwdPay.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(pwdPay)
        pwdPay.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // At the sixth character the dialog closes before verification, so a wrong
                // password needs a new confirm tap and a new dialog.
                if (s.toString().length == 6) {
                    myDialog.dismiss()

                    verifyPayPassword(s.toString(), myDialog)
                }
            }
        })
    }

    /**
     * Success is handled in onFailure: a code of 200 delivered there counts as verified, and
     * onSuccess does nothing.
     */
    internal fun verifyPayPassword(verifyPassword: String, dialog: Dialog) {
        NetworkHelper.getDefault()
            .check_pay_pwd(verifyPassword)
            .compose(
                RxHelper.observableIO2Main(this)
            )
            .subscribe(object : BaseObserver<JsonNull>() {
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    } else {
                        verifyPasswordSend = verifyPassword

                        //验证通过，发送红包
                        sendRedPackage()
                    }
                }

                override fun onSuccess(result: JsonNull) {
                }

            })
    }

    private fun sendRedPackage() {
        // totalMoney is checked again against the current moneyLimit before anything is sent.
        if (totalMoney.toDouble() > moneyLimit) {
            binding?.etMoney?.setTextColor(this@SendRedPackageActivity.getColor(R.color.red_text))

            noClick()

            binding?.tvLimitMoney?.visibility = View.VISIBLE
            binding?.tvLimitMoney?.text =
                "红包金额不可超过" + BigDecimal(moneyLimit.toString()).setScale(2) + "元"

            ToastUtil.shortToast(
                "红包金额不可超过" + BigDecimal(
                    moneyLimit.toString()
                ).setScale(2) + "元"
            )
        } else if (sessionId != null) {
            // Builds a type-1003 custom payload carrying the amount in cents, the comment and the
            // session id, with the other arguments passed as they stand.
            var json = Gson().toJson(
                SendCustomData(
                    1003, MyCustomData(
                        sendMoney, 1, comment,
                        "yue", "app", "0", sessionId.toString()
                    )
                )
            )

            val currentTime = System.currentTimeMillis()
            // Drops a send within 500 ms of the previous attempt. lastClickTime is updated even
            // for dropped attempts, so rapid repeated calls keep being dropped.
            if (currentTime - lastClickTime > DOUBLE_TIME) {

                sendRedPackage(
                    this,
                    SendCustomMsg(json, "0", verifyPasswordSend, "${sessionId}")
                )
            }
            lastClickTime = currentTime
        }
    }

    private fun initTitle() {
        // Makes the status bar translucent together with the title bar view.
        StatusBarUtils.setStatusBarTranslucent(this, binding?.clTitle)
        binding?.ivBack?.multiClickListener {
            finish()
        }

        binding?.ivMore?.visibility = View.VISIBLE
        binding?.tvTitle?.text = "发红包"
        // The more icon opens the red packet record screen.
        binding?.ivMore?.multiClickListener {
            val intent = Intent(this@SendRedPackageActivity, RedPackageRecordActivity::class.java)
            startActivity(intent)
        }
    }
}
