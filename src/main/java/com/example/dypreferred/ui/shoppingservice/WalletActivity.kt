/*
 * Shows the user's wallet: the balance, a row of coupon, red packet and bank card counts, and a
 * grid of wallet functions. Each onResume fetches the bank list and asks UserInfoViewModel for
 * user info. The collector started in initView takes each user info emission, rebuilds both menus
 * through initData, reloads the function grid and shows the balance. The identity and isBank
 * fields are written by these callbacks and read by the click checks, so what a tap does depends
 * on the latest responses.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import android.view.View
import com.aracoix.register.RegisterItem
import com.example.baseui.base.AppContext
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.launch
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.databinding.ActivityWalletBinding
import com.example.dypreferred.ui.shoppingservice.viewholder.WalletFunctionViewHolder
import com.example.dypreferred.ui.shoppingservice.viewholder.WalletViewHolder
import com.example.dypreferred.ui.shoppingservice.viewmodel.UserInfoViewModel
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.initFlexboxAdapter
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.ui.shoppingwallet.presenter.create_member
import com.netease.yunxin.kit.corekit.im.IMKitClient
import bean.intent.IntentWalletData
import bean.reuslt.ResultBank
import bean.viewholder.TabStringBean
import bean.viewholder.TabStringDrawableFourBean
import java.math.BigDecimal
import java.math.RoundingMode

class WalletActivity : AbstractDataBindingActivity<ActivityWalletBinding>() {
    var tabStringBean: MutableList<TabStringBean> = mutableListOf()  //钱包的菜单
    /**
     * Set only by bankList(): it stays false until a non-empty list arrives, so cash-out and
     * recharge taps before then are refused.
     */
    var isBank =false
    var tabStringDrawableBean: MutableList<TabStringDrawableFourBean> = mutableListOf() //钱包功能的菜单
    /**
     * Nothing in this class reassigns these three counts, so the summary row always shows "0" for
     * each of them.
     */
    var couponNumber = "0"      //优惠卷的数量
    var redPackage = "0"        //红包的数量
    var brand = "0"             //银行卡的数量
    /**
     * Derived from realName in initData. toIntent and isToIntent compare it to the exact string
     * "已认证".
     */
    var identity = "未认证"     //认证的状态
    var add = "未添加"          //是否添加银行卡
    /**
     * Replaced on every successful fetch and handed to the recharge screen inside
     * IntentWalletData.
     */
    var bankList:List<ResultBank> = mutableListOf()

    var TAG = this.javaClass.name + "TAG"
    var  userInfoViewModel =  UserInfoViewModel()
    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    /**
     * The collector in initWalletData is started first, so user info requested later from onResume
     * has a subscriber.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initWalletData()  //我的钱包的数据
        initTitle()
        initWalletAdapter()
        initClick()
    }

    /**
     * Loads the user's bank cards on the IO thread and delivers the result on the main thread,
     * bound to this activity.
     */
    private fun bankList() {
        NetworkHelper.getDefault().bank_list()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<List<ResultBank>>() {
                override fun onSuccess(data: List<ResultBank>) {
                    isBank=data.isNotEmpty()
                    bankList=data.toMutableList()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    // Codes 500 and 200 are only logged, and any other code shows errorMsg as a
                    // toast. On failure, isBank and bankList keep their previous values.
                    if (code == 500 || code == 200) {
                        return
                    }
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun initWalletData() {
        // The collection keeps running, so every emission repeats the steps below, for example
        // after each onResume.
        launch {

            userInfoViewModel.resultUserInfo
                    .collect {
                        LogUtils.d("$TAG resultUserInfoMineFragment + $it")
                       // A null or empty memberId triggers create_member on every emission, not
                       // only the first.
                       if(it.memberId.isNullOrEmpty()){
                           getContext().create_member()
                        }

                        // Must run on each emission because it refreshes identity, which both
                        // click checks depend on.
                        initWalletFunction(it)
                        AppContext.setResultUserInfo(it)
                        // setScale(2) pads to two decimals, so "12.5" shows as "12.50"; a balance
                        // with more than two decimals is truncated, never rounded up.
                        mViewBinding.tvServiceSupMoney.text =BigDecimal(it.nowMoney.toString()).setScale(2, RoundingMode.DOWN).toString()
                    }

        }
    }

    /**
     * Re-fetching on each return lets changes made on the card, verification or password screens
     * appear here.
     */
    override fun onResume() {
        super.onResume()
        bankList()
        userInfoViewModel.getUserInfo(this)
    }

    private fun initClick() {
        // The cash-out screen receives the balance as shown, for example "12.50".
        mViewBinding.tvCashOut.multiClickListener {
            if(toIntent()){
                return@multiClickListener
            }
            intentActivity(
                "/service/cash_out",
                "/service/cash_out",
                mViewBinding.tvServiceSupMoney.text.toString()
            )
        }

        mViewBinding.tvRecharge.multiClickListener {
            if(toIntent()){
                return@multiClickListener
            }
            intentActivity(
                "/service/recharge",
                "/service/recharge",
                IntentWalletData(mViewBinding.tvServiceSupMoney.text.toString(),bankList)
        )
        }
    }

    /**
     * Returns true when navigation must be blocked. Identity is checked first, so an unverified
     * user without a card only sees the verification toast.
     */
    private fun toIntent():Boolean{
        if (identity != "已认证") {
            ToastUtil.shortToast("请先实人认证")
            return true
        }
        if(!isBank){
            ToastUtil.shortToast("请先添加银行卡")
            return true
        }
        return  false
    }

    /**
     * In the click callback, a false from isToIntent means the tap was handled or refused. A true
     * opens the item's operate route.
     */
    private fun initWalletFunction(resultUserInfo:ResultUserInfo) {
        initData(resultUserInfo)
        initAdapter(
            getContext(),
            mViewBinding.rvWalletFunction,
            RegisterItem(WalletFunctionViewHolder::class.java)
        ) { itemView, position ->
            if (!isToIntent(position)) {
                return@initAdapter
            }
            intentActivity(tabStringDrawableBean[position].operate)
        }.loadData(tabStringDrawableBean)
    }

    private fun initRealPerson(
        resultUserInfo: ResultUserInfo
    ) {
    }

    /**
     * Returns true only when the caller should open the item's route. For example, an unverified
     * user tapping the identity item gets true and goes to "/service/real_person". A verified user
     * gets a toast and false.
     */
    private fun isToIntent(position: Int): Boolean {
        if (tabStringDrawableBean[position].tabName == getString(R.string.wallet_identity)
            && identity == "已认证"
        ) {
            ToastUtil.shortToast("已经通过认证")
            return false
        }

        if (tabStringDrawableBean[position].tabName == getString(R.string.wallet_bank)
            && identity != "已认证"
        ) {
            ToastUtil.shortToast("请先实人认证")
            return false
        }

        if (tabStringDrawableBean[position].tabName == getString(R.string.wallet_password)) {
            // Without a stored pay password for the current IM account, this opens the
            // set-password screen instead of "/set/change_pay_password".
            if (!AppContext.getPayPassWord(IMKitClient.account())) {
                intentActivity("/set/pay_password")
                return false
            }
        }
        // The bill item is always handled here so that the balance text can be passed along, which
        // means the caller never uses that item's own route.
        if (tabStringDrawableBean[position].tabName == getString(R.string.wallet_bill)) {
            intentActivity("/mine/bill_detail","/mine/bill_detail",mViewBinding.tvServiceSupMoney.text.toString())
            return false
        }

        return true
    }

    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inWalletTitle.clTitle)
        mViewBinding.inWalletTitle.tvTitle.text = "我的钱包"

        // The bill button is hidden, so its text and click listener have no effect while it stays
        // gone.
        mViewBinding.inWalletTitle.llCart.visibility = View.GONE
        mViewBinding.inWalletTitle.llCart.text = "账单明细"
        mViewBinding.inWalletTitle.llCart.setTextColor(this.getColor(R.color.black33))
        mViewBinding.inWalletTitle.llCart.multiClickListener {
            intentActivity("/mine/bill_detail")
        }

        mViewBinding.inWalletTitle.ivBack.multiClickListener {
            finish()
        }
    }

    /**
     * Loads tabStringBean as it stands now. Later, initData clears and refills this same list
     * object without reloading this adapter.
     */
    private fun initWalletAdapter() {
        initFlexboxAdapter(
            getContext(),
            mViewBinding.rvWallet,
            RegisterItem(WalletViewHolder::class.java)
        ).loadData(tabStringBean)
    }

    /**
     * Both lists are cleared first, so repeated emissions do not duplicate entries. The add order
     * fixes the grid positions: 0 bill, 1 identity, 2 bank, 3 password.
     */
    private fun initData(resultUserInfo:ResultUserInfo) {
        tabStringBean.clear()

        tabStringBean.add(
            TabStringBean(
                "优惠券",
                couponNumber, ""
            )
        )
        tabStringBean.add(
            TabStringBean(
                "红包",
                redPackage, ""
            )
        )
        tabStringBean.add(
            TabStringBean(
               "银行卡",
                brand, ""
            )
        )

        // Any non-empty realName counts as verified. A null or empty one resets the status to
        // unverified.
        if (resultUserInfo.realName.isNullOrEmpty()) {
            identity ="未认证"
        } else {
            identity ="已认证"
        }

        tabStringDrawableBean.clear()
        tabStringDrawableBean.add(
            TabStringDrawableFourBean(
                getString(R.string.wallet_bill), "",
               "/mine/bill_detail",
                getDrawable(R.drawable.ic_wallet_bill)
            )
        )
        tabStringDrawableBean.add(
            TabStringDrawableFourBean(
                getString(R.string.wallet_identity), identity,
              "/service/real_person",
                getDrawable(R.drawable.ic_wallet_identity)
            )
        )
        tabStringDrawableBean.add(
            TabStringDrawableFourBean(
                getString(R.string.wallet_bank), "",
               "/service/bank",
                getDrawable(R.drawable.ic_wallet_bank)
            )
        )
        tabStringDrawableBean.add(
            TabStringDrawableFourBean(
                getString(R.string.wallet_password), "",
                "/set/change_pay_password",
                getDrawable(R.drawable.ic_wallet_password)
            )
        )

    }
}
