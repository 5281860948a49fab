/*
 * Drives a shopping-cart screen: it loads the cart list from the network, shows it in a
 * RecyclerView, tracks which rows are selected, and runs batch or single-row delete and collect
 * actions that reload the list when they finish. Checkout is a chain of asynchronous calls: settle
 * picks an address, orderConfirm fetches an order key, orderComputed gets the price, dialogPay
 * collects a six-digit password, verifyPayPassword checks it and orderCreate places the order. All
 * selection work shares the mutable ids set, which different methods refill with either cart ids
 * or product ids, so each action rebuilds it before use.
 */
package com.example.dypreferred.ui.shoppingcart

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
import bean.reuslt.ResultCartList
import bean.reuslt.ResultInt
import bean.reuslt.ResultOrderComputed
import bean.reuslt.ResultOrderConfirm
import bean.reuslt.ResultOrderCreate
import bean.reuslt.SendOderCreate
import bean.reuslt.Valid
import bean.send.SendCartDel
import bean.send.SendCollectAdd
import bean.send.SendCollectDel
import bean.send.SendOrderComment
import bean.send.SendOrderConfirm
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterOnClick
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.PwdEditText
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.databinding.FragmentShoppingCartBinding
import com.example.dypreferred.ui.shoppingaddress.AddressManageActivity
import com.example.dypreferred.ui.shoppingcart.bean.PayData
import com.example.dypreferred.ui.shoppingcart.viewholder.CartGoodsViewHolder
import com.example.dypreferred.util.intentActivity
import com.google.gson.JsonNull
import com.netease.yunxin.kit.common.utils.KeyboardUtils
import java.io.Serializable

/**
 * Holds selection and checkout state in plain fields that live as long as the fragment instance
 * and are rebuilt from the server response after every change.
 */
class ShoppingCartFragment : AbstractDataBindingFragment<FragmentShoppingCartBinding>() {
    val TAG: String = javaClass.name
    var cartAdapter: RegisterAdapter = RegisterAdapter()
    /**
     * Selected ids stored as strings. refreshIds fills it with cart-row ids and getProductsIds
     * fills it with product ids, each clearing it first, so what it holds depends on which of them
     * ran last.
     */
    var ids: MutableSet<String> = mutableSetOf()
    /**
     * Rows from the last cart-list response. Click positions index straight into it, which works
     * because the adapter is loaded from this same list.
     */
    var validList: MutableList<Valid> = mutableListOf()
    /**
     * Select-all state. initSelected flips it and the single-row toggle recomputes it, and it also
     * decides whether initCartCheck(Boolean) adds ids or clears them.
     */
    var selectedAll = false;
    var clickPosition = -1;
    /**
     * Null until registerLauncer runs, so a settle before that point launches nothing because of
     * the safe call.
     */
    var launcher: ActivityResultLauncher<Intent>? = null;
    /**
     * Empty until the address screen returns a result. While it is empty, settle opens address
     * selection instead of confirming the order.
     */
    var addressID: String = ""
    override fun getLayoutId() = R.layout.fragment_shopping_cart
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The cart requests started here finish asynchronously, after the click listeners and the
     * launcher are in place, and their callbacks build the adapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.d("initCartAdapter")
        initTitle()
        initCartData()
        initClick()
        registerLauncer()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 注册地址回调
     */
    private fun registerLauncer() {
        // Only an OK result carrying the common_address_key_finish extra changes addressID; a
        // cancel or a missing extra keeps the old value. Getting an address does not resume
        // checkout, so the user presses settle again to reach orderConfirm.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK) {
                    if (null != data) {
                        val string = data.getStringExtra("common_address_key_finish")
                        if (null != string) {
                            addressID = string.toString()
                        }
                    }
                }
            }
    }

    /**
     * 点击事件
     */
    private fun initClick() {
        //隐藏底部支付
        mViewBinding.clAmount.visibility = View.GONE
        //收藏
        mViewBinding.tvCollected.multiClickListener {
            collectAdd()
        }
        //删除
        mViewBinding.tvDelete.multiClickListener {
            cartDel()
        }
        //全选文字
        mViewBinding.tvSelectAll.multiClickListener {
            // The label and the icon both call the same toggle, so one tap on either flips
            // selectedAll exactly once.
            initSelected()
        }
        //全选图标
        mViewBinding.ivSelectAll.multiClickListener {
            initSelected()
        }
        //结算
        mViewBinding.btnSettle.multiClickListener {
            settle()
        }
    }

    private fun settle() {
        // Rebuilds ids as cart-row ids of the selected rows, replacing any product ids an earlier
        // collect left in the set.
        refreshIds()
        LogUtils.d("LogTAG settle idsTAG\$,${ids}")
        if (ids.isEmpty()) {
            ToastUtil.shortToast("请选择商品")
        } else {
            // Example: rows with ids 5 and 9 selected and an address already chosen gives
            // orderConfirm("5,9", addressID). Without an address, the same set goes to the address
            // screen wrapped in PayData.
            if (addressID.isEmpty()) {
                launcher?.launch(
                    Intent(requireActivity(), AddressManageActivity::class.java)
                        .putExtra("common_address_key", PayData(ids) as Serializable)
                )
            } else {
                orderConfirm(ids.joinToString(","), addressID)
            }
        }
    }

    /**
     * 点击全选按钮，切换全选状态
     */
    private fun initSelected() {
        selectedAll = !selectedAll
        when (selectedAll) {
            true -> mViewBinding.ivSelectAll.setImageDrawable(
                context?.getDrawable(
                    R.mipmap.goods_color_check
                )
            )
            else -> mViewBinding.ivSelectAll.setImageDrawable(
                context?.getDrawable(
                    R.mipmap.goods_color_check_non
                )
            )
        }
        initCartCheck(selectedAll)
    }

    /**
     * 一键收藏
     */
    private fun collectAdd() {
        // getProductsIds fills ids with the product ids of the selected rows. The copy keeps them,
        // because refreshIds then turns ids back into cart ids for the other actions.
        getProductsIds()
        val productIds = ids.toMutableSet()
        refreshIds()
        // With nothing selected, no request is sent and only a log line is written.
        if (productIds.isEmpty()) {
            LogUtils.d("LogTAG${productIds} null")
            return
        }
        NetworkHelper.getDefault()
            .collectAdd(SendCollectAdd("collect", productIds))
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<Boolean>(requireContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d("${TAG}${result}")
                    ToastUtil.shortToast("收藏成功")
                    // Reloading the list rebuilds the adapter, which resets every row's selected
                    // flag.
                    initCartList()
                }

                // A failure callback with code 200 is treated as success, with the same toast and
                // reload as onSuccess. Any other code shows the server message.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    if (code == 200) {
                        ToastUtil.shortToast("收藏成功")
                        initCartList()
                    } else ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 一键收藏ID
     */
    private fun collectAdd(id: String) {
        // Sends this one id and leaves the shared selection set as it is.
        NetworkHelper.getDefault()
            .collectAdd(SendCollectAdd("collect", setOf(id)))
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<Boolean>(requireContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d("${TAG}${result}")
                    ToastUtil.shortToast("收藏成功")
                    initCartList()
                }

                // Uses the same code-200 handling as the batch collect, so both paths reload the
                // list.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    if (code == 200) {
                        ToastUtil.shortToast("收藏成功")
                        initCartList()
                    } else ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 取消收藏
     */
    private fun collectDel(id: String) {
        // Reached only for rows whose productInfo.userCollect is already true, and it removes that
        // product from the collection by product id.
        NetworkHelper.getDefault()
            .collectDel(SendCollectDel("collect", id))
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<Boolean>(requireContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d("${TAG}${result}")
                    ToastUtil.shortToast("取消收藏")
                    initCartList()
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    // Code 200 here gives the same toast and reload as onSuccess.
                    if (code == 200) {
                        ToastUtil.shortToast("取消收藏")
                        initCartList()
                    } else ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 删除选中商品
     */
    private fun cartDel() {
        // Deletion works on cart-row ids, not product ids, so the set is rebuilt before the
        // request.
        refreshIds()
        LogUtils.d("LogTAG${ids}")
        if (ids.isEmpty()) {
            LogUtils.d("LogTAG${ids} null")
            return
        }
        NetworkHelper.getDefault()
            .cartDel(SendCartDel(ids))
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<Boolean>(requireContext(), false) {
                // A plain success reloads without a toast. Only the failure path with code 200
                // shows the deleted message.
                override fun onSuccess(result: Boolean) {
                    LogUtils.d("${TAG}${result}")
                    initCartList()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    if (code == 200) {
                        ToastUtil.shortToast("删除成功")
                        initCartList()
                    } else ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 删除单个商品
     */
    private fun cartDel(id: String) {
        // Deletes one row by its cart id from that row's delete button and does not touch the
        // selection set.
        NetworkHelper.getDefault()
            .cartDel(SendCartDel(setOf(id)))
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<Boolean>(requireContext(), false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d("${TAG}${result}")
                    initCartList()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    if (code == 200) {
                        ToastUtil.shortToast("删除成功")
                        initCartList()
                    } else ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 刷新选中商品
     */
    private fun refreshIds() {
        // Clearing first drops rows that were deselected since the last call. Rows that are not
        // Valid are skipped, and ids are stored as text, so the set compares them as strings.
        if (ids.isNotEmpty()) ids.clear()
        cartAdapter.list.forEachIndexed { index, it ->
            if (it is Valid) {
                if (it.selected) ids.add("${it.id}")
                LogUtils.d("initCartCheck$index" + "," + ids + "," + it.selected)
            }
        }
    }

    /**
     * 获取选中商品的productID
     */
    private fun getProductsIds() {
        // Same scan as refreshIds but collects productId. Because ids is a set, two selected rows
        // of the same product add only one entry.
        if (ids.isNotEmpty()) ids.clear()
        cartAdapter.list.forEachIndexed { index, it ->
            if (it is Valid) {
                if (it.selected) ids.add("${it.productId}")
                LogUtils.d("initCartCheck$index" + "," + ids + "," + it.selected)
            }
        }
    }

    /**
     * 初始化购物车，子项点击事件
     * 删除
     * 收藏
     * checkbox点击事件
     */
    private fun initCartAdapter() {
        // Every rebuild starts with an empty selection and the unchecked select-all icon.
        // selectedAll itself is not reset here.
        ids.clear()
        mViewBinding.ivSelectAll.setImageDrawable(
            context?.getDrawable(
                R.mipmap.goods_color_check_non
            )
        )
        mViewBinding.rvCart.layoutManager = LinearLayoutManager(requireContext())
        // The click callback receives the adapter position, which equals the validList index
        // because the adapter is loaded from validList below. Delete and collect act on one row,
        // and the checkbox toggles that row.
        cartAdapter.register(
            CartGoodsViewHolder::class.java,
            RegisterOnClick { view, position ->
                when (view.id) {
                    R.id.clDelete -> {//删除
                        cartDel("${validList[position].id}")
                    }

                    R.id.ivCheckGoods -> {//check
                        initCartCheck(position)
                    }

                    R.id.clCollect -> {//收藏
                        LogUtils.d("initCartAdapter" + validList[position].productInfo)
                        // userCollect picks the direction: a product not yet collected is added by
                        // product id, and one already collected is removed.
                        if (!validList[position].productInfo.userCollect) {
                            collectAdd("${validList[position].productId}")
                        } else {
                            collectDel("${validList[position].productId}")
                        }
                    }
                }
                LogUtils.d("${TAG},- tag -${tag},")
            }
        )
        cartAdapter.registerTo(mViewBinding.rvCart)
        // Old rows are dropped before the fresh list is loaded. Then every row is deselected and
        // the visible items are redrawn.
        cartAdapter.removeAllData()
        cartAdapter.loadData(validList)
        initCartCheck(false)
    }


    /**
     * 购物车全选、视图表现
     */
    private fun initCartCheck(tag: Boolean, position: Int) {
        cartAdapter.list.forEachIndexed { index, it ->
            if (it is Valid) {
                if (index == position) it.selected = tag
                if (it.selected) ids.add("${it.id}") else ids.clear()
            }
        }
        cartAdapter.notifyItemRangeChanged(0, cartAdapter.itemCount)
    }

    //全选或全不选
    private fun initCartCheck(isCheck: Boolean) {
        // Sets every row to isCheck, but whether ids is filled or cleared follows the selectedAll
        // field; called from initSelected, both hold the same value. Example: selectedAll true
        // over rows with ids 3 and 7 leaves ids as {"3","7"}.
        cartAdapter.list.forEachIndexed { index, it ->
            if (it is Valid) {
                it.selected = isCheck
                if (selectedAll) ids.add("${it.id}") else ids.clear()
            }
        }
        cartAdapter.notifyItemRangeChanged(0, cartAdapter.itemCount)
    }

    //单项选中切换
    private fun initCartCheck(postition: Int) {
        cartAdapter.list.forEachIndexed { index, it ->
            if (it is Valid) {
                LogUtils.d("initCartCheck$postition" + "," + it.selected)
                // Flips only the tapped row, then walks every row so that ids adds each selected
                // id and removes each unselected one.
                if (index == postition) it.selected = !it.selected
                if (it.selected) ids.add("${it.id}") else ids.remove("${it.id}")
            }
        }
        // Select-all turns on only when the number of selected ids equals the adapter's item
        // count. Example: three rows with two selected gives 2 ≠ 3, so selectedAll becomes false
        // and the icon shows unchecked.
        if (ids.size == cartAdapter.itemCount) {
            selectedAll = true
            mViewBinding.ivSelectAll.setImageDrawable(
                context?.getDrawable(R.mipmap.goods_color_check)
            )
        } else {
            selectedAll = false
            mViewBinding.ivSelectAll.setImageDrawable(
                context?.getDrawable(R.mipmap.goods_color_check_non)
            )
        }
        cartAdapter.notifyItemRangeChanged(0, cartAdapter.itemCount)
    }

    /**
     * 初始化购物车数据
     */
    private fun initCartData() {
        // The count and list requests run independently. Only the list response changes the
        // screen, since the count result is only logged.
        initCartCount()
        initCartList()
    }

    /**
     * 初始化购物车列表
     */
    private fun initCartList() {
        NetworkHelper.getDefault()
            .cartList()
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<ResultCartList>(requireContext(), false) {
                override fun onSuccess(result: ResultCartList) {
                    LogUtils.d("${TAG}${result}")
                    // The fetched rows replace validList before the adapter is rebuilt, so later
                    // click positions point into the new list.
                    validList = result.valid.toMutableList()
                    initCartAdapter()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }

    private fun initCartCount() {
        NetworkHelper.getDefault()
            .cartCount()
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<ResultInt>(requireContext(), false) {
                override fun onSuccess(result: ResultInt) {
                    LogUtils.d("${TAG}${result}")
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                }

            })
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        mViewBinding.cartTitle.tvTitle.text = getString(R.string.cart_title)
        mViewBinding.cartTitle.llCart.visibility = View.VISIBLE
        mViewBinding.cartTitle.ivBack.multiClickListener {
            requireActivity().finish()
        }
        mViewBinding.cartTitle.ivMessage.visibility = View.GONE
        mViewBinding.cartTitle.tvEdit.multiClickListener {
            LogUtils.d(TAG + ",tvEdit")
            val tv = it as TextView
            // The label text itself holds the mode: 编辑 hides group and shows group1, 完成 switches
            // them back, and any other text does nothing.
            when (tv.text) {
                "编辑" -> {
                    tv.text = "完成"
                    mViewBinding.group.visibility = View.GONE
                    mViewBinding.group1.visibility = View.VISIBLE
                }
                "完成" -> {
                    tv.text = "编辑"
                    mViewBinding.group.visibility = View.VISIBLE
                    mViewBinding.group1.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 显示支付弹窗
     */
    private fun dialogPay(cartId: ResultOrderConfirm, addressId: String, payPrice: String) {
        // Builds a dialog pinned to the bottom at full screen width that does not close on an
        // outside touch, with a transparent window background, the password field focused and the
        // keyboard open.
        val dialog = Dialog(requireContext(), R.style.MyDialog)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pay, null)
        val input = view.findViewById<PwdEditText>(R.id.passwordInput)
        val tvAmount: TextView = view.findViewById<TextView>(R.id.tvPrice)
        val tvPayType: TextView = view.findViewById<TextView>(R.id.tvPayType)
        val ivClose = view.findViewById<ImageView>(R.id.ivClose)
        tvAmount.text = "￥${payPrice}"
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        // A view inflated without a parent has no layout params until setContentView adds it to
        // the window, which is why this cast comes after that call.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = requireContext().resources.displayMetrics.widthPixels
        layoutParams.bottomMargin = 0
        view.layoutParams = layoutParams
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0)) //必须设置
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        val window = dialog.window //得到弹窗的窗口

        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        input.requestFocus()
        input.isFocusableInTouchMode = true
        KeyboardUtils.showKeyboard(input)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs each time the text reaches exactly six characters, so editing it back to
                // six sends the check again. The dialog stays open until a check passes.
                if (s.toString().length == 6) {
                    verifyPayPassword(s.toString(), dialog, cartId, addressId, payPrice)
                }

            }

        })
    }

    /*
* 验证支付密码
* */
    private fun verifyPayPassword(
        payKey: String, dialog: Dialog, cartId: ResultOrderConfirm, addressId: String,
        payPrice: String
    ) { //최종 결제
        // The check's outcome is read only in onFailure: code 200 creates the order and closes the
        // dialog, any other code shows the message and leaves the dialog open. onSuccess does
        // nothing.
        NetworkHelper.getDefault().check_pay_pwd(payKey)
            .compose(
                RxHelper.observableIO2Main(requireContext())
            )
            .subscribe(object : BaseObserver<JsonNull>() {
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    } else {
                        orderCreate(cartId, addressId)
                        dialog.dismiss()
                    }
                }

                override fun onSuccess(result: JsonNull) {
                }
            })
    }

    /**
     * First step of checkout. The joined cart ids return a confirmation whose orderKey and ids the
     * next two steps reuse.
     */
    private fun orderConfirm(cartId: String, addressId: String) {
        NetworkHelper.getDefault()
            .orderConfirm(SendOrderConfirm(cartId))
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<ResultOrderConfirm>(requireContext(), false) {
                override fun onSuccess(result: ResultOrderConfirm) {
                    orderComputed(result, addressId)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }

    /**
     * 计算订单金额
     * 需要订单key
     */
    private fun orderComputed(resultOrderList: ResultOrderConfirm, addressId: String) {
        val orderKey = resultOrderList.orderKey
        // The request carries the address, bargain and combination ids from the confirmation plus
        // fixed literals. The price shown in the dialog comes from result.result.payPrice.
        val comment = SendOrderComment(
            addressId.toString(),
            "${resultOrderList.bargainId}", "${resultOrderList.combinationId}",
            null, "yue", null,
            "1", null
        )
        NetworkHelper.getDefault()
            .orderComputed(orderKey, comment)
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<ResultOrderComputed>(requireContext(), false) {
                override fun onSuccess(result: ResultOrderComputed) {
                    LogUtils.d("${TAG}${" orderComputed -"}${result}")
                    // The confirmation object is passed on unchanged so orderCreate can reuse its
                    // orderKey after the password check.
                    dialogPay(resultOrderList, addressId, result.result.payPrice)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${" onFailure"}${code} + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun orderCreate(
        result: ResultOrderConfirm,
        addressId: String
    ) {
        val orderKey = result.orderKey
        // Built from the same confirmation fields as the price request, with further fixed
        // literals for the remaining parameters.
        val sendCache = SendOderCreate(
            addressId.toString(),
            "${result.bargainId}",
            "${result.combinationId}",
            null,
            "app",
            null,
            "mark",
            "yue",
            null, null, null, null,
            "1",
            null, null
        )
        NetworkHelper.getDefault()
            .orderCreate(orderKey, sendCache)
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<ResultOrderCreate>(requireContext(), false) {
                override fun onSuccess(result: ResultOrderCreate) {
                    LogUtils.d("${TAG}${" orderCreate -"}${result}")
                    // Reloading resets the cart list and its selection after the order is placed,
                    // before moving to the ticket route with 1 as the last argument.
                    initCartData()
                    ToastUtil.shortToast("支付成功")
                    intentActivity(
                        "/ticket/ticket",
                        "/ticket/ticket",
                        1
                    )
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("${TAG}${code} + $errorMsg")
                    // Code 5101 also reloads the cart and opens the same route, passing 0 as the
                    // last argument instead of 1. The error message is shown for every failure
                    // code.
                    if (code == 5101) {
                        initCartData()
                        intentActivity(
                            "/ticket/ticket",
                            "/ticket/ticket",
                            0
                        )
                    }
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }
}
