/*
 * Shows the user's saved shipping addresses, and acts as an address picker when opened with a
 * PayData whose ids list is non-empty. addressList fetches the list, and initAddressAdapter sorts
 * it and binds it. Adding or editing an address opens AddAddressActivity through the result
 * launcher; an OK result that carries data reloads the list. In picker mode, a row click stores
 * that row's id, and finish() returns it to the caller. A payment chain also lives here:
 * orderConfirm feeds orderComputed, which opens the password dialog, and a six-character entry
 * there goes to verifyPayPassword before orderCreate places the order.
 */
package com.example.dypreferred.ui.shoppingaddress

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import bean.reuslt.ResultAddressDetail
import bean.reuslt.ResultOrderComputed
import bean.reuslt.ResultOrderConfirm
import bean.reuslt.ResultOrderCreate
import bean.reuslt.SendOderCreate
import bean.send.SendOrderComment
import bean.send.SendOrderConfirm
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.PwdEditText
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityAddressManageBinding
import com.example.dypreferred.ui.shoppingaddress.dialog.AddressAdapter
import com.example.dypreferred.ui.shoppingcart.bean.PayData
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.intentResultNo
import com.example.dypreferred.util.ex.getContext
import com.google.gson.JsonNull
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import java.io.Serializable

/**
 * description ：地址管理
 */
class AddressManageActivity : AbstractDataBindingActivity<ActivityAddressManageBinding>() {

    /**
     * Replaced with a new adapter on every successful list load, and null until the first load
     * succeeds; the add-limit check in initClick relies on that null.
     */
    var addressAdapter: AddressAdapter? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Injected under the same key that initView reads back from the intent extras; a non-empty ids
     * list switches the screen into picker mode.
     */
    @Autowired(name = "common_address_key")
    @JvmField
    var payData: PayData? = null
    var TAG = this::class.java.name
    /**
     * Holds the list from the last successful load; initAddressAdapter sorts this same object in
     * place, so positions here match the rows shown.
     */
    var resultAddressDetailList: MutableList<ResultAddressDetail> = mutableListOf()
    /**
     * The picked address id as a string, set only by a picker-mode row click and always sent back
     * by finish().
     */
    private var addressId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_address_manage
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When payData was injected, it is replaced by the extra under the same key, cast to
        // PayData; that cast assumes the extra is present.
        if (payData!=null){
            payData=(intent.getSerializableExtra("common_address_key") as PayData)
        }
        // Example: payData null, or ids empty, gives the management title "地址管理"; ids with one or
        // more entries gives the picker title "选择地址".
        val title = if (payData?.ids==null || payData?.ids!!.size<= 0) "地址管理" else "选择地址"
        /*** 判断是在"个人中心-地址管理"进入地址管理页面 还是从"我的--购物车--提交订单--去支付--地址管理"进入*/
        mViewBinding.inAddressTitle.run {
            StatusBarUtils.initTitle(this@AddressManageActivity, tvTitle, ivBack, null, clTitle, title)
        }
        //请求地址列表
        addressList()
        initClick()
        registerLaunch()
    }

    private fun registerLaunch() {
        // Registered during initView so the launcher exists before any click can use it; a result
        // reloads the list only when it is RESULT_OK and carries a data Intent.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                addressList()
            }
        }
    }

    private fun initClick() {
        mViewBinding.clAdd.multiClickListener {
            // More than four items means five or more addresses, so the toast blocks a sixth;
            // while the adapter is still null, adding is allowed.
            if (addressAdapter != null && addressAdapter?.itemCount!! > 4) {
                ToastUtil.shortToast("最多添加五条地址!")
                return@multiClickListener
            }
            launcher?.launch(Intent(this@AddressManageActivity, AddAddressActivity::class.java))
        }
    }

    /**
     * 初始化地址列表
     */
    fun initAddressAdapter(result: MutableList<ResultAddressDetail>) {
        //按照默认的排序到最前面
        result.sortWith { p0, p1 -> compareValues(p1.isDefault,p0.isDefault)  }

        // By this point the list has been sorted so that higher isDefault values come first
        // (compareValues with the arguments swapped gives descending order); a new adapter drops
        // the listeners set on the previous one.
        addressAdapter = AddressAdapter(result, getContext())

        mViewBinding.rvAddress?.let {
            it.layoutManager = LinearLayoutManager(getContext())
        }

        mViewBinding.rvAddress.adapter = addressAdapter
        // Acts only in picker mode; finish() then delivers the stored id to the caller.
        addressAdapter?.setPayItemOnclick { _, addressId ->
            LogUtils.d("addressAdapter" + this.addressId + ',' + payData?.ids)
            if (payData != null && payData?.ids != null && payData?.ids!!.size > 0) {
                this@AddressManageActivity.addressId = addressId.toString()
                finish()
            }
        }
        addressAdapter?.setItemOnclick {
            val intent = Intent(this@AddressManageActivity, AddAddressActivity::class.java)
            // The index is valid here because resultAddressDetailList is the same list that was
            // sorted in place and handed to the adapter.
            intent.putExtra("key_add_manager_address", resultAddressDetailList[it] as Serializable)
            launcher?.launch(intent)
        }
    }

    /**
     * Builds a full-width, bottom-anchored password dialog that cannot be dismissed by tapping
     * outside; closing happens through tv_close, or after verification succeeds.
     */
    fun dialogPay(cartId: ResultOrderConfirm, addressId: Int, payPrice: String) {
        //指定dialog样式
        val dialog = Dialog(this, R.style.BottomDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_modify_mobile, null)
        val mobile = view.findViewById<View>(R.id.tvPrice) as TextView
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        val pwd = view.findViewById<View>(R.id.pwd) as PwdEditText

        val tvClose = view.findViewById<View>(R.id.tv_close) as ImageView
        tvClose.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(view)
        // The layout params can be cast and resized only after setContentView has attached the
        // view; width is set to the screen's pixel width.
        val layoutParams = view.layoutParams as (ViewGroup.MarginLayoutParams)
        layoutParams.width = resources.displayMetrics.widthPixels
        layoutParams.bottomMargin = 0
        view.layoutParams = layoutParams
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        val window = dialog.window
        //设置弹出位置
        window!!.setGravity(Gravity.BOTTOM)
        //设置点击外部是否可以取消  默认为true  关闭对话框则调用dialog.dismiss()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // The fullscreen flag is applied after show(), once the dialog has a window.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Focusing the field and raising the keyboard lets the user type the password at once.
        pwd.requestFocus()
        pwd.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(pwd)
        pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // 当前数字输入框等于6.
                if (s.toString().length == 6) {
                    // Verification fires every time the text reaches exactly six characters, so
                    // editing back to six sends another request.
                    verifyPayPassword(s.toString(), dialog, cartId, addressId,payPrice)
                }
            }

        })
    }

    /**
     * verifyPayPassword 核对密码
     */
    private fun verifyPayPassword(verifyPassword: String, dialog: Dialog, cartId: ResultOrderConfirm, addressId: Int,payPrice: String) {
        // onSuccess does nothing; placing the order is driven from onFailure when it reports code
        // 200, and any other code only shows its message.
        NetworkHelper
            .getDefault()
            .check_pay_pwd(
                verifyPassword
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseObserver<JsonNull>() {
                override fun onSuccess(result: JsonNull) {
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                        return
                    }
                    // The order is created before the dialog is dismissed; both use the confirm
                    // result and addressId captured when the dialog was opened.
                    orderCreate(cartId, addressId)
                    dialog.dismiss()
                }
            })
    }

    /**
     * Fetches the order confirmation for a cart id and hands it, with the same address id, to
     * orderComputed.
     */
    private fun orderConfirm(cartId: String, addressId: Int) {
        NetworkHelper
            .getDefault()
            .orderConfirm(
                SendOrderConfirm(cartId = cartId)
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultOrderConfirm>(this, false) {
                override fun onSuccess(result: ResultOrderConfirm) {
                    orderComputed(result, addressId)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }


    /**
     * Prices the confirmed order under its orderKey for the given address, then opens the password
     * dialog with the returned payPrice.
     */
    fun orderComputed(resultOrderList: ResultOrderConfirm, addressId: Int) {

        val orderKey = resultOrderList.orderKey
        NetworkHelper
            .getDefault()
            .orderComputed(
                orderKey, SendOrderComment(
                    addressId.toString(),
                    resultOrderList.bargainId.toString(),
                    resultOrderList.combinationId.toString(),
                    null,
                    "yue", null, "1", null
                )
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultOrderComputed>(this, false) {
                override fun onSuccess(result: ResultOrderComputed) {
                    LogUtils.d("$TAG orderComputed -$result")
                    dialogPay(
                        resultOrderList,
                        addressId, result.result.payPrice
                    )
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG onFailure$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }

    /**
     * Submits the order under the confirmation's orderKey; on success it shows "支付成功" and opens
     * the "/ticket/ticket" route with 1.
     */
    private fun orderCreate(result: ResultOrderConfirm, addressId: Int) {

        val orderKey = result.orderKey
        NetworkHelper
            .getDefault()
            .orderCreate(
                orderKey,
                SendOderCreate(
                    addressId.toString(),
                    result.bargainId.toString(),
                    result.combinationId.toString(),
                    null,
                    "app", null, "mark", "yue", null,
                    null, null, null, "1", null, null
                )
            )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultOrderCreate>(this, false) {
                override fun onSuccess(result: ResultOrderCreate) {
                    LogUtils.d("$TAG orderCreate -$result")
                    ToastUtil.shortToast("支付成功")
                    //支付成功 查看已购页面
                    intentActivity("/ticket/ticket", "/ticket/ticket", 1)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    // Code 5101 also opens the "/ticket/ticket" route, but with 0, and the error
                    // message is still shown afterwards.
                    if (code==5101){
                        intentActivity("/ticket/ticket", "/ticket/ticket", 0)
                    }
                    ToastUtil.shortToast(errorMsg)

                }

            })
    }

    /**
     * Fetches all addresses with both query arguments null, then rebuilds the adapter from the
     * result.
     */
    private fun addressList() {
        NetworkHelper
            .getDefault()
            .addressList(null, null)            //地址列表
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<MutableList<ResultAddressDetail>>(this, false) {
                override fun onSuccess(result: MutableList<ResultAddressDetail>) {
                    LogUtils.d("$TAG resultUserInfo + $result")
                    // toMutableList makes a separate mutable list, so the in-place sort works on
                    // this copy.
                    resultAddressDetailList = result.toMutableList()
                    //初始化控件
                    initAddressAdapter(resultAddressDetailList)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }


    /**
     * 点击地址后，回调
     */
    override fun finish() {
        // Runs on every exit, including back presses in management mode, so callers receive
        // addressId at its initial value unless a row was picked.
        intentResultNo("common_address_key_finish", addressId)
        super.finish()
    }
}
