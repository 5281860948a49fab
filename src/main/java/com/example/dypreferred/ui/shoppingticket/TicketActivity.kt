/*
 * Shows the user's orders in a paged list filtered by a row of tabs, and lets orders in the
 * pending-payment state be paid through a password dialog. A tab click or a successful payment
 * calls adapterRemove and then orderList, while scrolling to the bottom moves to the next page and
 * calls orderList again. All three paths share page, type, listGeneration and listLoading, so
 * replies for a filter that has since been replaced are dropped, and the scroll listener does not
 * start a request while one is pending. Paying runs dialogPay, which collects six digits, then
 * verifyPayPassword, then orderPay, which reloads the list.
 */
package com.example.dypreferred.ui.shoppingticket

import android.app.Dialog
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultOrderList
import bean.reuslt.ResultOrderPay
import bean.send.SendOrderPay
import bean.viewholder.ResultListStringCname
import bean.viewholder.TabSelectedBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.aracoix.register.MultiRegister
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.aracoix.register.RegisterOnClick
import com.example.baseui.base.BaseObserver
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.PwdEditText
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityTicketBinding
import com.example.dypreferred.ui.shoppingticket.viewholder.TicketCommendViewHolder
import com.example.dypreferred.ui.shoppingticket.viewholder.TicketPaidViewHolder
import com.example.dypreferred.ui.shoppingticket.viewholder.TicketReceiveViewHolder
import com.example.dypreferred.ui.shoppingticket.viewholder.TicketShippedViewHolder
import com.example.dypreferred.ui.shoppingticket.viewholder.TicketTabViewHolder
import com.example.dypreferred.util.JsonDataUtil
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.initFlexboxAdapter
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.netease.yunxin.kit.common.utils.KeyboardUtils

/**
 * The list adapter is registered before the first orderList call in initView, so the first page
 * has somewhere to go.
 */
class TicketActivity : AbstractDataBindingActivity<ActivityTicketBinding>() {

    var adapter = RegisterAdapter()

    /**
     * Order-status filter sent to orderList; -1 means no filter. Tab position p maps to type p -
     * 1, so the default -1 selects tab 0.
     */
    @Autowired(name = "/ticket/ticket")
    @JvmField
    var type = -1
    /**
     * One-based page number. A failed request for a later page rolls it back.
     */
    var page = 1
    var limit = 10
    /**
     * Raised on every reset, so a request started before the reset sees a different value and
     * ignores its reply.
     */
    private var listGeneration = 0
    /**
     * True while a request is in flight; the scroll listener checks it before asking for another
     * page.
     */
    private var listLoading = false
    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initTicketAdapter()
        adapterRemove()
        orderList()
        initTabAdapter()
        initTestData()
    }

    /**
     * Resets paging and clears the list. Callers must call orderList afterwards, or the list stays
     * empty.
     */
    fun adapterRemove() {
        page = 1
        listGeneration++
        adapter.removeAllData()

    }

    /**
     * Builds the five filter tabs. The click handler resets the list, loads it for the new type
     * and marks the tapped tab as selected.
     */
    private fun initTabAdapter() {
        var list: MutableList<TabSelectedBean> = ArrayList()
        initTabData(list)

        tabAdapter = initFlexboxAdapter(
            getContext(this),
            mViewBinding.rvTicketTitle,
            RegisterItem(TicketTabViewHolder::class.java)
        ) { view, position ->
            type = position - 1
            adapterRemove()
            orderList()
            initCheck(position)
        }
        tabAdapter.loadData(list)
        // Marks the tab that matches the incoming type, for example type 2 selects tab 3.
        initCheck(type + 1)
    }

    /**
     * Sets selected only on the item whose index equals position and clears it on all others, then
     * redraws every tab.
     */
    private fun initCheck(position: Int) {
        var check = 0
        for (any in tabAdapter.getList()) {
            if (any is TabSelectedBean) {
                any.selected = position == check
            }
            // The index moves past every item, including non-tab items, so it stays aligned with
            // adapter positions.
            check = check + 1
        }
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.getItemCount())
    }

    var tabAdapter: RegisterAdapter = RegisterAdapter()

    /**
     * Tab order must match the type mapping in initTabAdapter: index 0 means all orders, and
     * indexes 1 to 4 map to status types 0 to 3.
     */
    private fun initTabData(resultTabList: MutableList<TabSelectedBean>) {
        resultTabList.clear()
        resultTabList.add(TabSelectedBean("全部订单", ""))
        resultTabList.add(TabSelectedBean("待付款", ""))
        resultTabList.add(TabSelectedBean("待发货", ""))
        resultTabList.add(TabSelectedBean("待收货", ""))
        resultTabList.add(TabSelectedBean("待评论", ""))
    }

    /**
     * Parses ResultListString.json into ResultListStringCname only to log it; nothing else reads
     * the result.
     */
    private fun initTestData() {
        val json = JsonDataUtil.getJson(getContext(this), "ResultListString.json")
        LogUtils.d(
            "appraiseClick TAG " + Gson().fromJson(
                json,
                ResultListStringCname::class.java
            )
        )
    }

    private fun initTicketAdapter() {
        mViewBinding.rvTicket.layoutManager = LinearLayoutManager(getContext(this))

        adapter.multiRegister(object : MultiRegister<ResultOrderList>() {
            // Picks a view holder from the order's status type. Only type "0" gets a click handler
            // that opens the pay dialog, and any type other than "0", "1" or "2" falls back to the
            // comment holder.
            override fun pickItem(position: Int, data: ResultOrderList): RegisterItem {
                val type: String = data.get_status().get_type()
                when (type) {
                    "0" -> return RegisterItem(
                        TicketPaidViewHolder::class.java,
                        RegisterOnClick { view, model ->
                            //待付款
                            dialogPay(data.getOrderId(), data.getPayPrice())
                        }
                    )
                    "1" -> return RegisterItem(
                        TicketShippedViewHolder::class.java
                    )
                    "2" -> return RegisterItem(
                        TicketReceiveViewHolder::class.java
                    )
                    else -> return RegisterItem(
                        TicketCommendViewHolder::class.java
                    )
                }
            }
        })
        adapter.registerTo(mViewBinding.rvTicket)
        mViewBinding.rvTicket.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page loads only once scrolling stops at the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !listLoading && rvScrollBottom(recyclerView)) {
                    // Advanced before the request so that orderList sends the new page number.
                    page++
                    orderList()
                }
            }

        })
    }

    /**
     * Opens a full-width bottom sheet showing the price, for example 12.5 appears as "￥12.5", with
     * a six-digit password field. Once the field holds six characters, verification starts.
     */
    internal fun dialogPay(orderId: String, payPrice: Double) {//支付订单
        val dialog = Dialog(getContext(this), R.style.loading_dialog)
        val view = LayoutInflater.from(getContext(this)).inflate(R.layout.dialog_pay, null)
        val tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        val tvPayTip = view.findViewById<TextView>(R.id.tv_pay_tip)
        val text = view.findViewById<PwdEditText>(R.id.pwd_edit_text)
        tvPrice.text = "￥" + payPrice
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(view)
        val params = view.layoutParams
        // The cast needs the params that setContentView gave the view; the view was inflated with
        // no parent, so it has none before that call.
        val marginLayoutParams = params as ViewGroup.MarginLayoutParams
        marginLayoutParams.width = getContext(this).resources.displayMetrics.widthPixels

        marginLayoutParams.bottomMargin = 0
        view.layoutParams = marginLayoutParams
        // A transparent window background lets only the inflated layout show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.window!!.setGravity(Gravity.BOTTOM)
        //点击外部区域是否可以取消
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Focus and the keyboard are requested after show so the password can be typed at once.
        text.requestFocus()
        text.setFocusableInTouchMode(true)
        KeyboardUtils.showKeyboard(text)
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Verification starts every time the text reaches length 6, so editing back to six
                // digits sends it again.
                if (s.toString().length == 6) {
                    verifyPayPassword(s.toString(), dialog, orderId)
                }
            }
        })
    }

    private fun verifyPayPassword(
        verifyPassword: String,
        dialog: Dialog,
        orderId: String
    ) {
        // Only the password goes to the server; the result comes back through the observer's
        // callbacks.
        NetworkHelper.getDefault().check_pay_pwd(verifyPassword)
            .compose(RxHelper.observableIO2Main(getContext(this))).subscribe(object :
                BaseObserver<JsonNull>() {
                override fun onSuccess(result: JsonNull) {

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$code + $errorMsg")
                    // Payment goes ahead only when the failure callback reports code 200; any
                    // other code shows the server message and leaves the dialog open.
                    if (code == 200) {//成功了
                        orderPay(orderId)
                        dialog.dismiss()
                    } else {
                        ToastUtil.shortToast(errorMsg)

                    }
                }
            })
    }

    /**
     * Sends a pay request for the order using fixed channel values, and on success reloads the
     * current filter from page 1.
     */
    private fun orderPay(id: String) {
        NetworkHelper.getDefault()
            .orderPay(
                SendOrderPay(
                    "app", "yue", id.toString()
                )
            )
            .compose(RxHelper.observableIO2Main(getContext(this))).subscribe(
                object : MyObserver<ResultOrderPay>(getContext(this),false) {
                    override fun onSuccess(result: ResultOrderPay) {
                        LogUtils.d("orderListTAG$result")
                        ToastUtil.shortToast("支付成功")
                        // Reloads the current type from its first page.
                        adapterRemove()
                        orderList()

                    }

                    override fun onFailure(code: Int, errorMsg: String) {
                        ToastUtil.shortToast(errorMsg)

                    }
                }
            )
    }

    /**
     * Captures the generation before the request so that a reply arriving after a reset is
     * ignored.
     */
    internal fun orderList() {
        val generation = listGeneration
        listLoading = true
        NetworkHelper.getDefault()
            .orderList(type, limit, page)

            .compose(RxHelper.observableIO2Main(this)).subscribe(object :
                MyObserver<List<ResultOrderList>>(this,false) {
                override fun onSuccess(result: List<ResultOrderList>) {
                    LogUtils.d("orderListTAG$result")
                    // A stale reply returns without touching listLoading, because the newer
                    // request has already set it.
                    if (generation != listGeneration) return
                    listLoading = false
                    // Appends the page to the list; the list is cleared only in adapterRemove.
                    adapter.loadData(result)

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    // State is rolled back only for the current generation, so a later scroll asks
                    // for the same page again.
                    if (generation == listGeneration) {
                        listLoading = false
                        if (page > 1) page--
                    }
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }




    /**
     * Both back controls close the screen, and the search bar's divider line is hidden.
     */
    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inTicketTitle.clTitle)
        mViewBinding.inTicketTitle.tvTitle.text = "我的订单"
        mViewBinding.inTicketTitle.ivBack.multiClickListener {
            finish()
        }
        mViewBinding.includeSearch.line.visibility = View.GONE
        mViewBinding.ivTicketBack.multiClickListener {
            finish()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket
    }
}
