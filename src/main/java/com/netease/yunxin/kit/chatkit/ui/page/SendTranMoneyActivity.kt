/*
 * Sends a money transfer to the other user of a one-to-one chat session, whose account id arrives
 * as the "path_send_tran_money" intent extra. onCreate inflates the binding first, then initData
 * loads the peer's avatar and display name through ChatP2PViewModel, and initMoney wires the
 * amount field. Confirming an amount converts it to whole cents, makes sure a pay password exists
 * (from a cached flag or a server query), and opens a six-digit password dialog. Once the server
 * accepts the password, sendRedPackage builds a Gson-encoded custom message and hands it on,
 * ignoring repeats that come within 500 ms.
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
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.util.intentActivity
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.chatkit.ui.databinding.ActivitySendTranMoneyBinding
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatBaseViewModel
import com.netease.yunxin.kit.chatkit.ui.page.viewmodel.ChatP2PViewModel
import com.netease.yunxin.kit.common.ui.activities.BaseActivity
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import com.netease.yunxin.kit.contactkit.repo.ContactRepo
import com.netease.yunxin.kit.corekit.im.IMKitClient

import unnamed.MyDialog

class SendTranMoneyActivity :BaseActivity(){
    var totalMoney = ""
    protected var binding: ActivitySendTranMoneyBinding? = null
    var sessionId: String? = null
    var viewModel: ChatBaseViewModel? = null
    /**
     * Amount in cents, set each time the confirm button passes its checks and read later by
     * sendRedPackage.
     */
    var totalAmount = 0
    var TAG = javaClass.name + "TAG"
    /**
     * Set only after the server accepts the password, so a message is never built from a password
     * that has not passed the check.
     */
    var verifyPasswordSend: String = ""
    /**
     * Keeps its previous value when the note field is empty, so a note from an earlier confirm in
     * this activity is reused.
     */
    var comment: String = ""
    var moneyLimit: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendTranMoneyBinding.inflate(
            layoutInflater
        )
        // The binding must exist before initData, initTitle and initMoney run, since all three
        // reach views through it.
        setContentView(binding!!.root)
        initData()
        initTitle()
        initMoney()
    }

    private fun initData() {
        sessionId = intent.getStringExtra("path_send_tran_money")
        viewModel = ViewModelProvider(this).get(
            ChatP2PViewModel::class.java
        )
        (viewModel as ChatP2PViewModel).init(sessionId, SessionTypeEnum.P2P)
        (viewModel as ChatP2PViewModel).initFetch(null)
        (viewModel as ChatP2PViewModel).getP2pUserInfo(sessionId)
        (viewModel as ChatP2PViewModel).p2pUserInfoLiveData.observe(this) { userInfoFetchResult ->
            if (userInfoFetchResult.loadStatus == LoadStatus.Success) {
                // The server name is the fallback; a non-empty friend alias below replaces it.
                var name: String? = userInfoFetchResult.data!!.name
                val portraitUrl: String? = userInfoFetchResult.data!!.avatar
                if (portraitUrl != null) {
                    circleCropGlide(
                        this@SendTranMoneyActivity, portraitUrl,
                        binding!!.ivHeader
                    )
                }
                // Looks the friend up twice more through ContactRepo.getFriend, which relies on
                // isFriend having just returned true so that the non-null assertions hold.
                if (ContactRepo.isFriend(userInfoFetchResult.data!!.account.toString())) {
                    if (ContactRepo.getFriend(userInfoFetchResult.data!!.account)!!
                            .alias?.isNotEmpty() == true
                    ) {
                        name = ContactRepo.getFriend(userInfoFetchResult.data!!.account)!!.alias.toString()
                    }
                }
                binding!!.tvName.text = name
            }
        }
    }
    private fun initMoney() {
        binding?.etMoney?.let {
            // Replaces any filters set on the field, so MoneyValueFilter is the only one applied
            // to typed amounts.
            it.filters = arrayOf<InputFilter>(MoneyValueFilter())
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each edit refreshes the preview and sets the confirm listener again through
                // initAfterMoney; the confirm button gets no listener until the first edit.
                override fun afterTextChanged(s: Editable?) {
                    initAfterMoney(s.toString())
                }
            })
        }
    }

    /**
     * Mirrors the typed text into the big amount label, for example "12.5" shows as "¥12.5" and an
     * empty field shows "¥0.00".
     */
    private fun initAfterMoney(main: String) {
        if (main.isEmpty()) {
            binding?.tvMoney?.text = "¥0.00"
            binding?.tvMoneyTip?.visibility = View.GONE
        } else {
            binding?.tvMoney?.text = "¥$main"
            binding?.tvMoneyTip?.visibility = View.GONE
        }
        binding?.tvConfirmMoney?.multiClickListener {
            it.hideSoftInput()
            if(binding?.etMoney?.text.isNullOrEmpty()){
                ToastUtil.shortToast("请输入金额")
                return@multiClickListener
            }
            totalMoney = binding?.etMoney?.text.toString()
            // For "12.34" this gives about 1234.0, possibly 1233.999…, which Math.round below
            // turns into 1234.
            val totalMoneyDouble : Double= totalMoney.toDouble() * 100
            // Amounts under one cent are rejected, for example "0.001" gives 0.1 here and stops
            // with a toast.
            if(totalMoneyDouble<1){
                ToastUtil.shortToast("金额至少为0.01")
                return@multiClickListener
            }
            totalMoney = binding?.etMoney?.text.toString()
            // 四舍五入到分，避免浮点误差少算一分
            totalAmount = Math.round(totalMoneyDouble).toInt()
            if(binding?.etTip?.text.toString().isNotEmpty()) {
                comment = binding?.etTip?.text.toString()
            }
            // A cached true skips the network check; otherwise initMessage asks the server and
            // caches the result.
            val payPassWord = AppContext.getPayPassWord(IMKitClient.account())
            if(payPassWord){
                createPayDialog()
            }else{
                //查询是否已设置支付密码
                initMessage()
            }

        }
    }
    /**
     * Queries the user profile to learn whether a payment password exists; a missing one sends the
     * user to the set-password page instead of the dialog.
     */
    private fun initMessage(){
        NetworkHelper.getDefault()
            .userinfo()
            .compose(
                RxHelper.observableIO2Main(
                    this
                )
            )
            .subscribe(object : MyObserver<ResultUserInfo>(this@SendTranMoneyActivity, true) {

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

                override fun onSuccess(resultUserInfo: ResultUserInfo) {
                    LogUtils.d("$TAG resultUserInfo + $resultUserInfo")
                    val paymentPassword: String? = resultUserInfo.paymentPassword
                    if (paymentPassword.isNullOrEmpty()) {
                        ToastUtil.longToast("请设置密码")
                        intentActivity("/set/pay_password")
                    } else {
                        // Caching true lets later confirms go straight to the dialog without
                        // another request.
                        AppContext.setPayPassword(IMKitClient.account(),true)
                        createPayDialog()
                    }
                }
            })
    }

    /**
     * Builds a bottom sheet that shows the "¥…" text from tvMoney and collects a six-digit
     * password in a PwdEditText.
     */
    fun createPayDialog() {
        val dialog = MyDialog(this, R.style.ActionSheetDialogStyle)
        val view = LayoutInflater.from(
            this
        ).inflate(R.layout.dialog_pay, null)

        view.findViewById<TextView>(R.id.tvRedPackageTip).text = "转账"
        view.findViewById<TextView>(R.id.tvPrice).text = binding?.tvMoney?.text.toString()
        val pwd = view.findViewById<PwdEditText>(R.id.pwdPay)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }

        //将布局设置给Dialog
        dialog.setContentView(view)
        // 1. Dialog默认距离手机的左右边距较大，设置边距为0,则为全屏
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Stretching the view to the screen width removes the dialog's default side margins.
        layoutParams.width = resources.displayMetrics.widthPixels
        layoutParams.bottomMargin = 0
        view.layoutParams = layoutParams

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(false)
        // The fullscreen flag is set after show(), on the window the dialog is now using.
        dialog.show()//显示出布局
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Focus and the soft keyboard are requested together so the user can type digits at once.
        pwd.requestFocus()
        pwd.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(pwd)
        pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The dialog closes and verification starts exactly when the sixth character
                // arrives; shorter input does nothing.
                if (s.toString().length == 6) {
                    dialog.dismiss()
                    verifyPayPassword(s.toString(), dialog)
                }
            }

        })
    }

    /**
     * The dialog parameter is not used here; it is already dismissed by the caller.
     */
    fun verifyPayPassword(verifyPassword: String, dialog: Dialog) {
        NetworkHelper.getDefault()
            .check_pay_pwd(verifyPassword)
            .compose(
                RxHelper.observableIO2Main(
                    this
                )
            )
            .subscribe(object : BaseObserver<JsonNull>() {

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    // Sending happens only when onFailure is reached with code 200; any other code
                    // shows the error, and onSuccess does nothing.
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    } else {
                        verifyPasswordSend = verifyPassword
                        sendRedPackage()
                    }
                }

                override fun onSuccess(result: JsonNull) {}
            })
    }

    /**
     * Does nothing if no session id was passed in the intent.
     */
    private fun sendRedPackage(){
        sessionId?.let { id ->
            val myCustomData = MyCustomData(
                totalAmount, 1, comment, "yue", "app","3",id
            )
            // The payload is wrapped with type 1006, serialized by Gson, and sent together with
            // the verified password and the session id.
            val sendCustomData = SendCustomData(1006, myCustomData)
            val obj = Gson().toJson(sendCustomData)
            val nowTime: Long = System.currentTimeMillis()
            // lastClickTime is updated even when a call is skipped, so calls at 0, 300 and 700 ms
            // send only the first one, because each gap is under 500 ms.
            if (nowTime - lastClickTime > DOUBLE_TIME) {
                sendRedPackage(this, SendCustomMsg(obj.toString(),"0",verifyPasswordSend,id))
            }
            lastClickTime = nowTime
        }

    }
    private var lastClickTime: Long = 0
    private val DOUBLE_TIME: Long = 500

    /**
     * Makes the status bar translucent over clTitle, sets the title text and wires back and record
     * navigation.
     */
    private fun initTitle() {
        StatusBarUtils.setStatusBarTranslucent(
            this,
            binding?.clTitle
        )
        binding?.ivBack?.multiClickListener{
            finish()
        }
        // The second assignment wins, so the more icon ends up hidden, but its click listener
        // still opens TranMoneyRecordActivity.
        binding?.ivMore?.visibility = View.VISIBLE
        binding?.tvTitle?.text = "转账"
        binding?.ivMore?.visibility = View.GONE
        binding?.ivMore?.multiClickListener {
            val intent = Intent(
                this@SendTranMoneyActivity,
                TranMoneyRecordActivity::class.java
            )
            startActivity(intent)
        }
    }

}
