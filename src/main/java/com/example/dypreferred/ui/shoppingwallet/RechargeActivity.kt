/*
 * Runs a wallet recharge screen that shows the balance from UserInfoViewModel's resultUserInfo
 * flow, reloaded on every resume and from the title's refresh button, and loads HTML recharge
 * instructions from the server. The pay button validates the amount, stores it in moneyRecharge,
 * then branches on type. Alipay asks the server for pay info and opens it through an ACTION_VIEW
 * intent. The bank channel requests an SMS token and opens a code dialog, and entering six digits
 * there confirms the payment. WeChat launches a mini program. initData must run before any bank
 * payment because it fills sendBankCode, which the bank request sends.
 */
package com.example.dypreferred.ui.shoppingwallet

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import bean.intent.IntentWalletData
import bean.reuslt.ResultApay
import bean.reuslt.ResultHuiPay
import bean.reuslt.ResultRechargeParam
import bean.send.SendBankPay
import bean.send.SendadapayPay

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
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityRechargeBinding
import com.example.dypreferred.ui.shoppingservice.viewmodel.UserInfoViewModel
import com.example.dypreferred.util.CommonUtil
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivity
import com.google.gson.JsonNull
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.math.BigDecimal
import java.math.RoundingMode

class RechargeActivity : AbstractDataBindingActivity<ActivityRechargeBinding>() {
    var TAG = javaClass.name
    /**
     * Selects the channel in both initData and toPay and is never reassigned in this class. A
     * value matching none of the three strings makes the pay button validate and then do nothing.
     */
    var type : String = "PAY_TYPE_ALIPAY"
    /**
     * Each getUserInfo(this) call ends in resultUserInfo, which initMoney collects to redraw the
     * balance.
     */
    var userInfoViewModel = UserInfoViewModel()
    /**
     * Set by the generated injector from the launching Intent; only its bankList is read, in
     * initData, and a null value leaves the bank label and sendBankCode untouched.
     */
    @JvmField         //跳转进来的时候传
    var intentWalletData: IntentWalletData?=null
    /**
     * Filled in initData with the first bank's full code and sent as bankCode by rechargeBank; it
     * stays empty if the list is null or empty.
     */
    var sendBankCode = "" //code码 用来接口 返回用的。短信验证接口使用
    /**
     * Set by toPay just before it branches, as the entered amount with two decimals; only
     * rechargeBank reads it.
     */
    var moneyRecharge = "" //回调使用，传值金额，

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge
    }

    /**
     * initData runs before initClick, so sendBankCode is already set by the time the pay button is
     * wired.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRechargeTitle()
        initData()
        initClick()
        initMoney()
        launch {
            initParam()
        }
    }

    /**
     * title
     */
    private fun initRechargeTitle() {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inRechargeTitle.tvTitle,
            mViewBinding.inRechargeTitle.ivBack,
            mViewBinding.inRechargeTitle.clTitle,
            "充值"
        )
        // The title's right-hand view is reused as a refresh button that reloads the balance
        // through the same getUserInfo path as onResume.
        mViewBinding.inRechargeTitle.llCart.visibility= View.VISIBLE
        mViewBinding.inRechargeTitle.llCart.text ="刷新"
        mViewBinding.inRechargeTitle.llCart.multiClickListener {
            ToastUtil.shortToast("刷新余额中")
            userInfoViewModel.getUserInfo(this)
        }
    }

    /**
     * 展示 参数 或者通道 根据标识
     */
    private fun initData() {
        when(type){
            "PAY_TYPE_ALIPAY"-> {
                mViewBinding.ivBank.setImageDrawable(getDrawable(R.mipmap.ic_apay))
                mViewBinding.tvBankName.text = "支付宝"
            }
            "PAY_TYPE_WX"->{
                mViewBinding.ivBank.setImageDrawable(getDrawable(R.mipmap.ic_wx))
                mViewBinding.tvBankName.text = "微信"
            }
            "PAY_TYPE_BANK"->{
                // Only the first bank entry is used. Its last four characters go to
                // StrUtil.getHiddenBankNum, e.g. code 0012345678 gives 5678. A code shorter than
                // four characters would make substring throw. The bank icon is not changed here.
                intentWalletData?.let {
                    if (it.bankList?.isNotEmpty()==true){
                        val bankCode = it.bankList[0].bankCode
                        sendBankCode = bankCode
                        bankCode.substring(bankCode.length-4,bankCode.length).let { num->
                            mViewBinding.tvBankName.text = StrUtil.getHiddenBankNum(num,4)
                        }
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the balance every time the screen returns to the foreground, such as after
        // coming back from the Alipay app.
        initMoneyGet()
    }

    private fun initMoneyGet(){
        userInfoViewModel.getUserInfo(this)
    }

    /**
     * 输入金额
     */
    private fun initMoney(){
        // Assigning filters replaces any input filters already on etMoney with MoneyValueFilter
        // alone.
        mViewBinding?.etMoney?.filters = arrayOf<InputFilter>(MoneyValueFilter())
        launch {
            userInfoViewModel.resultUserInfo.collect{
                // setScale(2) rounds down, so a balance with more than two decimals
                // is cut to two; e.g. 12.5 shows "12.50". Every getUserInfo call
                // (resume, refresh, bank confirm) emits here.
                mViewBinding.tvWalletMoney.text = BigDecimal(it.nowMoney.toString()).setScale(2, RoundingMode.DOWN).toString()
            }
        }
    }

    /**
     * 充值参数说明
     */
    private fun initParam() {
        mViewBinding.tvParam.movementMethod=ScrollingMovementMethod.getInstance()
        // onSuccess renders the rechargeIllus HTML into tvParam. On failure, the code is logged
        // with TAG and the message is toasted, and tvParam keeps its layout text.
        NetworkHelper.getDefault().rechargeParam()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultRechargeParam>(this,false) {
                override fun onSuccess(result: ResultRechargeParam) {
                    result.let {
                        mViewBinding.tvParam.text = Html.fromHtml(it.rechargeIllus)
                    }
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 设置监听事件
     */
    private fun initClick() {
        mViewBinding.tvRecharge.multiClickListener {
            toPay()
        }

        //点击空白处不做处理
        mViewBinding.clRecharge.multiClickListener {
        }
    }

    /**
     * 去支付
     */
    private fun toPay() {
        if (!isRecharge()) return
        // setScale(2) with no rounding mode only pads, e.g. 12 becomes 12.00 and 12.3 becomes
        // 12.30. Input with more than two decimals would make it throw ArithmeticException.
        moneyRecharge = BigDecimal(mViewBinding.etMoney.text.toString()).setScale(2).toString()
        when(type){
            "PAY_TYPE_ALIPAY"-> recharge()
            "PAY_TYPE_BANK"->rechargeBank()
            "PAY_TYPE_WX"->rechargeWx("")
        }
    }

    /**
     * 输入短信验证码
     */
    private fun createPayDialog(result : String) {
        val window: Window?
        //获取dialog实例
        val mDialog = Dialog(this, R.style.BottomDialog)
        val inflate = LayoutInflater.from(this)
        val mView = inflate.inflate(R.layout.dialog_pay_password, null)
        //标题
        val tvTitle = mView.findViewById<TextView>(R.id.tvTitle)
        //忘记密码
        val tvForget = mView.findViewById<TextView>(R.id.tvForget)
        val tvRight = mView.findViewById<TextView>(R.id.tvRight)
        val tvPrice = mView.findViewById<TextView>(R.id.tvPrice)
        val tvMsg = mView.findViewById<TextView>(R.id.tvMsg)

        tvTitle.text = "请输入短信验证码"
        tvPrice.text = "￥"+mViewBinding?.etMoney?.text
        tvMsg.visibility = View.GONE
        tvRight.visibility = View.INVISIBLE
        tvForget.visibility = View.INVISIBLE
        //输入，创建输入密码控件
        val mPwdEditText = mView.findViewById<PwdEditText>(R.id.pwd_edit_text)
        // Only the PwdEditText takes the code; the other input is hidden, as are the right-hand
        // and forget links and the message line.
        mView.findViewById<View>(R.id.et_pay_pwd).visibility = View.GONE
        val mClose = mView.findViewById<ImageView>(R.id.tvClose)
        mPwdEditText.setPwd(false)
        mClose.setOnClickListener {
            mDialog.dismiss()
        }
        // setContentView must come first: mView was inflated with no parent, so it only gets the
        // layout params cast below once it is attached.
        mDialog.setContentView(mView)
        val layoutParams = mView.layoutParams as ViewGroup.MarginLayoutParams
        //设置宽度 并且充满
        layoutParams.width = resources.displayMetrics.widthPixels
        //设置底部距离
        layoutParams.bottomMargin = 0
        mView.layoutParams = layoutParams

        mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //显示位置
        mDialog.window!!.setGravity(Gravity.BOTTOM)
        // Outside taps cannot close it, so only tvClose or the code-200 path in rechargePay
        // dismisses the dialog.
        mDialog.setCanceledOnTouchOutside(false)
        //显示dialog
        mDialog.show()
        window = mDialog.window
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //打开软键盘
        mPwdEditText.requestFocus()
        mPwdEditText.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(mPwdEditText)
        //输入验证码
        mPwdEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Fires every time the text reaches exactly six characters. Deleting one digit and
                // typing another therefore sends rechargePay again with the same token; nothing is
                // sent for fewer.
                if (p0.toString().length == 6){
                    //确定，调用充值接口
                    rechargePay(p0.toString(),result,mDialog)
                }
            }

        })
    }

    /**
     * 跳转微信
     */
    private fun rechargeWx(path : String) {
        // path comes from the caller; toPay always passes an empty string.
        val wxApi = WXAPIFactory.createWXAPI(this.getContext(), "YOUR_WECHAT_APP_ID")
        val req = WXLaunchMiniProgram.Req()
        //原始ID 小程序
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"
        req.path = path
        //0.正式版 1 开发版 2 体验版
        req.miniprogramType = 0
        wxApi.sendReq(req)
    }

    /**
     * 支付宝充值
     */
    private fun recharge(){
        // Stops with a toast when no device IP is available, since device_ip is part of the
        // request; the address is looked up again for the request.
        if (CommonUtil.getIpAddress(this).isNullOrEmpty()){
            ToastUtil.shortToast("请检查网络环境！")
            return
        }
        val params = mutableMapOf<String, String>()
        params["device_ip"] = CommonUtil.getIpAddress(this)
        // amount is recomputed from etMoney rather than moneyRecharge; both come from the same
        // text in toPay, so they match.
        NetworkHelper.getDefault().adapayPay(SendadapayPay(
            expend_type = "alipay",
            channel = "alipay_wap",
            amount = BigDecimal(mViewBinding.etMoney.text.toString()).setScale(2).toString(), //要求两位小数
            device_ip = CommonUtil.getIpAddress(this)
        ))
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultApay>(this, true) {
                override fun onSuccess(result: ResultApay) {
                    result.let {
                        LogUtils.d(TAG+" rechargeTAG "+it)
                        // Only a non-empty pay_info continues; a missing or empty one is reported
                        // as a closed channel.
                        if (it.data.expend?.pay_info?.isNotEmpty() == true) {
                            //可以直接打开支付宝付款码app
                            val data = it.data.expend.pay_info
                            // When type is "alipay", pay_info is put in the qrcode parameter of an
                            // alipays URI; otherwise query_url is opened instead.
                            val alipaysUrl = if (it.type == "alipay")  "alipays://platformapi/startapp?saId=10000007&qrcode=${it.data.expend.pay_info}" else it.data.query_url
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(alipaysUrl)
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the URI. The catch then opens the /set/web_view route with pay_info,
                            // even when query_url was the target.
                            try {
                                startActivity(intent) //打开支付宝付款码app
                            } catch (e:Exception){
                                LogUtils.d("error ")
                                ToastUtil.shortToast("请安装支付宝 APP")
                                intentActivity("/set/web_view",
                                    "set_web_view_title",it.data.expend.pay_info,
                                    "")
                            }
                        } else {
                            ToastUtil.shortToast("充值通道关闭，请等待官方通知")
                        }
                    }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // A failure reported with code 200 is only logged, without a toast.
                    if (code != 200){
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     * 汇付银行充值
     */
    private fun rechargeBank(){
        if (CommonUtil.getIpAddress(this).isNullOrEmpty()){
            ToastUtil.shortToast("请检查网络环境！")
            return
        }
        val params = mutableMapOf<String, String>()
        params["device_ip"] = CommonUtil.getIpAddress(this)
        // Sends moneyRecharge from toPay and sendBankCode from initData; if no bank was found, the
        // bank code goes out empty.
        NetworkHelper.getDefault().huifubaoPay(
            SendBankPay(
                expend_type = "huifubao",
                channel = "fast_bank",
                amount = moneyRecharge,
                device_ip = CommonUtil.getIpAddress(this),
                null,
                bankCode = sendBankCode
            )
        )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultHuiPay>(this, true) {
                override fun onSuccess(result: ResultHuiPay) {
                    ToastUtil.shortToast("请注意查收短信并输入")
                    // hyTokenId is kept by the dialog and passed back with the six-digit code to
                    // rechargePay.
                    createPayDialog(result.hyTokenId)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + " onFailure" + code + " + " + errorMsg)
                    if (code != 200){
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     * 输入验证码 充值
     */
    private fun rechargePay(pywd : String,result: String,dialog : Dialog){
        // Confirms the bank payment with the entered code and the token from rechargeBank.
        NetworkHelper.getDefault().huifubaoConfirmPay(
            pywd,
            result
        ).compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<JsonNull>(this,true){
                // A success only logs; the dialog stays open and the balance is not reloaded here.
                override fun onSuccess(result: JsonNull) {
                    LogUtils.d(TAG+" rechargePay onSuccess"+result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG+" rechargePay onFailure"+code+" + "+errorMsg)
                    // A failure with code 200 is the only path that closes the dialog, hides the
                    // keyboard and reloads the balance; errorMsg is toasted for every code.
                    if (code == 200){
                        dialog.dismiss()
                        hideSoftInput()//隐藏一下键盘
                        //更新一下账户余额
                        userInfoViewModel.getUserInfo(this@RechargeActivity)
                    }
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 是否满足充值
     */
    private fun isRecharge(): Boolean {
        if (!(mViewBinding.etMoney.text.toString()?.isNotEmpty() == true)) {
            ToastUtil.shortToast("请输入金额")
            return false
        }
        // Zero or negative amounts, e.g. 0.00, are rejected with the same toast.
        if (mViewBinding.etMoney.text.toString().toDouble() <= 0) {
            ToastUtil.shortToast("请输入金额")
            return false
        }
        return true
    }
}
