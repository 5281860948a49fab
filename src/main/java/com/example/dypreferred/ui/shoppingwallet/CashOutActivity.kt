/*
 * Drives a wallet withdrawal screen: it shows the balance passed in as money, loads withdrawal
 * instructions and the user's first bank card, and submits a cash-out request after a pay-password
 * check. Control runs from the apply button through isCashOut, then a bottom dialog that collects
 * a six-character pay password, then verifyPayPassword, and finally castOut, which posts cash_test
 * and closes the screen on success. The fields carry state between these steps: bankList fills
 * bankCode, initMoney writes the balance text that isCashOut compares against, and createPayDialog
 * stores the formatted amount in moneyCashOut. Network calls are Rx chains composed with
 * RxHelper.observableIO2Main, and their results arrive in observer callbacks rather than as return
 * values.
 */
package com.example.dypreferred.ui.shoppingwallet

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.app.Dialog
import bean.reuslt.ResultBank
import bean.reuslt.ResultBankParam
import bean.reuslt.ResultCityList
import bean.send.SendCashOut
import bean.send.SendCashTest
import com.example.baseui.base.AppContext
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.StrUtil
import com.example.baseui.util.launch
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.MoneyValueFilter
import com.example.baseui.util.util.PwdEditText
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.ActivityCashOutBinding
import com.example.dypreferred.util.CommonUtil
import com.google.gson.JsonNull
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import java.math.BigDecimal
import java.math.RoundingMode
import unnamed.MyDialog

class CashOutActivity :
    AbstractDataBindingActivity<ActivityCashOutBinding>() {
    /**
     * Log prefix built from the runtime class name.
     */
    var TAG = this.javaClass.name
    /**
     * Empty until bankList gets at least one card; castOut and its siblings refuse to submit while
     * it is empty.
     */
    var bankCode = ""

    /**
     * Replaced wholesale by city_list, which then copies the first province and its first city
     * into the three fields below.
     */
    var resultAddress = mutableListOf<ResultCityList>()
    var provinceName = ""
    var cityName = ""
    var cityId = 0
    var bankAccountName = ""

    /**提现金额*/
    var moneyCashOut = ""

    /**
     * Window in milliseconds that castOutTwo uses to drop a repeated submit.
     */
    private val DOUBLE_TIME: Long = 500

    /**
     * Set by castOutTwo on every call that passes its checks, including calls whose request was
     * skipped.
     */
    private var lastClickTime: Long = 0

    override fun getLayoutId(): Int {
        return com.example.dypreferred.R.layout.activity_cash_out
    }

    /**
     * The colour and icon are set after initTitle, so these white styles are the last ones applied
     * to the title views here.
     */
    private fun initCashOutTitle() {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inCashOutTitle.tvTitle,
            mViewBinding.inCashOutTitle.ivBack,
            mViewBinding.inCashOutTitle.clTitle,
            "提现"
        )
        mViewBinding.inCashOutTitle.tvTitle.setTextColor(getColor(com.example.dypreferred.R.color.white))
        mViewBinding.inCashOutTitle.ivBack.setImageDrawable(
            getDrawable(com.example.dypreferred.R.drawable.ic_left_back_white)
        )
    }

    // Filled in by CashOutActivity$$ARouter$$Autowired from the "/service/cash_out" extra
    @JvmField
    var money: String = ""//我的零钱
    /**
     * Click handlers are wired before the requests start; inside launch, initParam and bankList
     * only start their requests, and their results arrive later in the observers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCashOutTitle()
        initClick()

        launch {
            initParam()
            bankList()
        }

    }

    /**
     * Reads index 0 of the list and index 0 of that province's cities, so an empty list or a
     * province without cities throws an index error in onSuccess.
     */
    private fun city_list() {
        NetworkHelper.getDefault().city_list()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<List<ResultCityList>>(this, false) {
                override fun onSuccess(result: List<ResultCityList>) {
                    LogUtils.d("city_listTAG " + TAG + " ," + result)
                    resultAddress = result.toMutableList()
                    provinceName = resultAddress[0].n
                    cityName = resultAddress[0].c[0].n
                    cityId = resultAddress[0].c[0].pid
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }
            })

    }

    /**
     * Runs on every resume, so the balance text and the input filter are applied again each time
     * the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()

        initMoney()
    }

    /**
     * Only the first card in the response is used; a failure with code 500 or 200 is logged
     * without a toast.
     */
    private fun bankList() {
        NetworkHelper.getDefault().bank_list()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<MutableList<ResultBank>>() {
                override fun onSuccess(result: MutableList<ResultBank>) {
                    // No bank card yet: leave bankCode empty so castOut asks to add one
                    if (result.isEmpty()) return
                    bankCode = result[0].bankCode
                    mViewBinding.tvBankName.setText(StrUtil.getHiddenBankNum(bankCode,4))
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    if (code != 500 && code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     * The scrolling movement method lets long instruction text scroll inside tvParam; the server's
     * extractIllus field is rendered as HTML.
     */
    private fun initParam(){
        mViewBinding.tvParam.movementMethod = ScrollingMovementMethod.getInstance()
        NetworkHelper.getDefault().bankParam()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultBankParam>(this,false) {
                override fun onSuccess(result: ResultBankParam) {
                    mViewBinding.tvParam.text = Html.fromHtml(result.extractIllus)

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")

                    ToastUtil.shortToast(errorMsg)
                }
            })

    }

    /**
     * money must hold a decimal string, because BigDecimal throws on anything else, including the
     * empty default.
     */
    private fun initMoney() {
        mViewBinding?.etMoney?.filters = arrayOf(MoneyValueFilter())

        // RoundingMode.DOWN truncates rather than rounds, e.g. "12.349" shows as "12.34".
        mViewBinding.tvMoney.text = BigDecimal(money).setScale(2, RoundingMode.DOWN).toString()
        mViewBinding.tvAllCash.visibility =  View.GONE
        // The balance text from initMoney always has two decimals, so a dot is found and the cut
        // keeps the whole units, e.g. "12.34" fills the input with "12".
        mViewBinding.tvAllCash.multiClickListener {
            var money = mViewBinding.tvMoney.text.toString()
            var index = money.indexOf(".")
            money = money.substring(0, index)
            mViewBinding.etMoney.setText(money)
        }
    }

    /**
     * 事件
     */
    private fun initClick() {
        mViewBinding.tvApply.multiClickListener {
            createPayDialog()
        }
        mViewBinding.clCashOUt.multiClickListener {
        }
    }

    /**
     * 支付弹框
     */
    private fun createPayDialog() {
        // setScale(2) with no rounding mode only succeeds when the input has at most two decimals,
        // e.g. "5" becomes "5.00" and "5.5" becomes "5.50".
        if (!isCashOut()) return
        moneyCashOut = BigDecimal(mViewBinding.etMoney.text.toString()).setScale(2).toString()

        val dialog = MyDialog(this, com.example.dypreferred.R.style.LoadingActivityDialog)
        val inflater = LayoutInflater.from(this)
        val contentView = inflater.inflate(com.example.dypreferred.R.layout.dialog_pay_password, null)
        val tv_price = contentView.findViewById<TextView>(com.example.dypreferred.R.id.tvPrice)
        val tvTitle = contentView.findViewById<TextView>(com.example.dypreferred.R.id.tv_name)
        tvTitle.text = "提现"
        // Shows the raw input text, not the two-decimal moneyCashOut.
        tv_price.text = "￥${mViewBinding?.etMoney?.text}"
        val payPassword = contentView.findViewById<PwdEditText>(com.example.dypreferred.R.id.et_pay_pwd)
        contentView.findViewById<View>(com.example.dypreferred.R.id.pwd_edit_text).visibility = View.GONE
        val close = contentView.findViewById<ImageView>(com.example.dypreferred.R.id.iv_close)
        close.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(contentView)
        // This has to follow setContentView: a view inflated with a null parent has no layout
        // params until the dialog adds it. Full screen width and a zero bottom margin make the
        // sheet span the bottom edge.
        val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = resources.displayMetrics.widthPixels
        params.bottomMargin = 0
        contentView.layoutParams = params
        // A transparent background, bottom gravity and no dismissal on an outside touch make the
        // dialog act as a bottom sheet that only the close icon or a full password dismisses.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Focus is requested before the keyboard is shown, so typing goes straight into the
        // password field.
        payPassword.requestFocus()
        payPassword.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(payPassword)
        payPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The check runs when the text reaches six characters: the dialog closes first,
                // then the password goes to the server.
                if (s.toString().length == 6) {
                    dialog.dismiss()
                    verifyPayPassword(s.toString(),dialog)
                }
            }

        })
    }
    /**
     * onSuccess does nothing; castOut runs only when onFailure reports code 200, and any other
     * code shows the server's message.
     */
    fun verifyPayPassword(verifyPassword: String,dialog:Dialog) {

        NetworkHelper.getDefault().check_pay_pwd(verifyPassword)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<JsonNull>() {

                override fun onSuccess(result: JsonNull) {}
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    if (code == 200) {
                        castOut()
                    } else {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }
    /**
     * Checks run in order: real name, bank card, then a non-empty IP, each stopping with a toast.
     * The amount is formatted from the input again with two decimals; on success the screen
     * finishes, and a code-200 failure is logged without a toast.
     */
    private fun castOut(){
        var realName = ""
        var phone = ""
        // When the stored user info is not a ResultUserInfo, realName stays empty and the first
        // check stops the request.
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            val info = AppContext.getResultUserInfo() as ResultUserInfo
            realName = info.realName
            phone = info.phone
        }
        if (realName.isNullOrEmpty()) {
            ToastUtil.shortToast("请先实人认证")
            return
        }

        if (bankCode.isNullOrEmpty()) {
            ToastUtil.shortToast("请先添加银行卡")
            return
        }

        val ipAddress = CommonUtil.getIpAddress(this)
        if (ipAddress.isNullOrEmpty()) {
            ToastUtil.shortToast("请检查网络环境！")
            return
        }

        NetworkHelper.getDefault()
            .cash_test(
                SendCashTest(
                    bankCode, "bank", BigDecimal(mViewBinding.etMoney.text.toString()).setScale(2)
                        .toString(), CommonUtil.getIpAddress(this)
                )
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this,true){
                override fun onSuccess(result: String) {
                    finish()
                    ToastUtil.shortToast("申请提现成功,请等待审核")
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }

            })
    }
    /**
     * Runs the same checks as castOut, then sends only if more than DOUBLE_TIME has passed since
     * the previous checked call. Because lastClickTime moves on every checked call, calls at 1000,
     * 1300 and 1700 ms send only the first: the gaps are 300 and 400.
     */
    private fun castOutTwo(){
        var realName = ""
        var phone = ""
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            val info = AppContext.getResultUserInfo() as ResultUserInfo
            realName = info.realName
            phone = info.phone
        }
        if (realName.isNullOrEmpty()) {
            ToastUtil.shortToast("请先实人认证")
            return
        }

        if (bankCode.isNullOrEmpty()) {
            ToastUtil.shortToast("请先添加银行卡")
            return
        }

        val ipAddress = CommonUtil.getIpAddress(this)
        if (ipAddress.isNullOrEmpty()) {
            ToastUtil.shortToast("请检查网络环境！")
            return
        }
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > DOUBLE_TIME) {
            NetworkHelper.getDefault()
                .cash_test(
                    SendCashTest(
                        bankCode,
                        "bank",
                        BigDecimal(mViewBinding.etMoney.text.toString()).setScale(2)
                            .toString(),
                        CommonUtil.getIpAddress(this)
                    )
                )
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(object : MyObserver<String>(this, true) {
                    override fun onSuccess(result: String) {
                        finish()
                        ToastUtil.shortToast("申请提现成功,请等待审核")
                    }

                    override fun onFailure(code: Int, errorMsg: String) {
                        LogUtils.d("$TAG$code + $errorMsg")
                        if (code != 200) {
                            ToastUtil.shortToast(errorMsg)
                        }
                    }

                })
        }
        lastClickTime = currentTime

    }
    /**
     * Runs the same checks, clears bankAccountName, and posts appaly_extract with moneyCashOut, so
     * createPayDialog must have set the amount beforehand.
     */
    private fun castOutOld(){
        var realName = ""
        var phone = ""
        if (AppContext.getResultUserInfo() is ResultUserInfo) {
            val info = AppContext.getResultUserInfo() as ResultUserInfo
            realName = info.realName
            phone = info.phone
        }
        if (realName.isNullOrEmpty()) {
            ToastUtil.shortToast("请先实人认证")
            return
        }

        if (bankCode.isNullOrEmpty()) {
            ToastUtil.shortToast("请先添加银行卡")
            return
        }
        val ipAddress = CommonUtil.getIpAddress(this)
        if (ipAddress.isNullOrEmpty()) {
            ToastUtil.shortToast("请检查网络环境！")
            return
        }

        bankAccountName = ""
        NetworkHelper.getDefault()
            .appaly_extract(
                SendCashOut(
                    bankCode,
                    "bank",
                    moneyCashOut,
                    CommonUtil.getIpAddress(this)
                )
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this,true){
                override fun onSuccess(result: String) {
                    finish()
                    ToastUtil.shortToast("申请提现成功,请等待审核")
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }

            })
    }

    /**
     * The input must parse as a number. It is compared with the truncated balance shown on screen,
     * so a balance of 10.019 displays as 10.01, and 10.02 is rejected.
     */
    private fun isCashOut(): Boolean {
        if (mViewBinding.etMoney.text.toString().length == 0 || mViewBinding.etMoney.text.toString().toDouble() <= 0) {
            ToastUtil.shortToast("请输入金额")
            return false
        } else if (mViewBinding.etMoney.text.toString().toDouble() > mViewBinding.tvMoney.text.toString().toDouble()) {
            ToastUtil.shortToast("提现金额不能大于余额")
            return false
        }
        return true
    }

}
