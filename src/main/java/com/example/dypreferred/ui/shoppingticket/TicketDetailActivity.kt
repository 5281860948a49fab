/*
 * Shows one order's detail screen. An injected order key drives a network fetch, and the first
 * cart item of the response fills the goods image and name. An injected status code picks which
 * panels and footer buttons appear. The price rows come from fixed strings held in fields, not
 * from the fetched order.
 */
package com.example.dypreferred.ui.shoppingticket

import android.os.Bundle
import android.view.View
import bean.reuslt.ResultOrderDetail
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.example.baseui.ex.setUrl
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityTicketDetailBinding
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivity
import unnamed.ClickableSpanStringUtil

class TicketDetailActivity :
    AbstractDataBindingActivity<ActivityTicketDetailBinding>() {

    /**
     * Filled by the generated injector from the goods_detail_data extra and passed unchanged to
     * orderDetail; it stays null when the extra is absent.
     */
    @Autowired(name = "goods_detail_data")
    @JvmField
    var imageView: String? = null

    /**
     * Read from the int extra /ticket/detail and defaults to 0; initTypeView handles 0 to 3, and
     * any other value leaves the layout as inflated.
     */
    @Autowired(name = "/ticket/detail")
    @JvmField
    var type: Int = 0
    /**
     * Null until the fetch succeeds; only initDataView reads it.
     */
    var resultOrderDetail: ResultOrderDetail? = null

    /**
     * Each row text starts with either ￥ or 减￥, and that prefix decides the integer initTextView
     * passes along with it.
     */
    var totalPrice = "￥399"
    var farePrice = "￥0 "
    var vipPrice = "减￥0"
    var couponPrice = "减￥0"
    var redPackagePrice = "减￥399 "
    var price = "￥399 "


    /**
     * orderDetail only subscribes and returns, so initTypeView and initTextView run before any
     * response arrives; initDataView is called later from the success callback.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        orderDetail()
        initTypeView()
        initTextView()

    }


    private fun orderDetail() {
        NetworkHelper.getDefault().orderDetail(imageView)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultOrderDetail>(this, false) {
                // Stores the order before calling initDataView, because initDataView reads it from
                // the field rather than taking a parameter.
                override fun onSuccess(result: ResultOrderDetail) {
                    resultOrderDetail = result
                    initDataView()
                }

                // On failure the goods image and name are never set; the code and message are
                // logged, and the message is shown as a toast.
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("TAG" + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }


    /**
     * Every step after the list lookup is null-safe, so a missing product or image gives null to
     * setUrl and to the text view.
     */
    fun initDataView() {
        val dataBean = resultOrderDetail
        mViewBinding.inTicketPaid.ivTicketGoods.setUrl(dataBean?.cartInfo?.get(0)?.productInfo?.image)
        mViewBinding.inTicketPaid.tvTicketGoods.text =
            dataBean?.cartInfo?.get(0)?.productInfo?.storeName

    }

    private fun initTypeView() {
        // Each branch sets the visibility of the address link and of the status and delivery
        // panels, and relabels the two footer buttons; only some branches attach click handlers.
        when (type) {
            0 -> {
                mViewBinding.inTicketPaid.tvAddress.visibility = View.VISIBLE
                mViewBinding.inTicketStatus.root.visibility = View.VISIBLE
                mViewBinding.inTicketDelivery.root.visibility = View.GONE
                mViewBinding.inTicketPaid.tvAddress.text = "修改地址"
                mViewBinding.inTicketPaid.tvFriendBuy.text = "找朋友付"
                mViewBinding.inTicketPaid.tvPaid.text = "继续付款"
                mViewBinding.tvInAddress.visibility = View.GONE
                mViewBinding.inTicketPaid.tvAddress.multiClickListener {
                    intentActivity("/common/address", "/common/address", 0)
                }
                mViewBinding.inTicketPaid.tvPaid.multiClickListener {

                }
            }
            1 -> {
                mViewBinding.inTicketPaid.tvAddress.visibility = View.GONE
                mViewBinding.inTicketStatus.root.visibility = View.GONE
                mViewBinding.inTicketDelivery.root.visibility = View.GONE
                mViewBinding.inTicketPaid.tvFriendBuy.text = "修改地址"
                mViewBinding.inTicketPaid.tvPaid.text = "催发货"
            }
            // Both the first footer button and the delivery panel's search link open the same
            // /ticket/delivery_detail route.
            2 -> {
                mViewBinding.inTicketPaid.tvAddress.visibility = View.GONE
                mViewBinding.inTicketStatus.root.visibility = View.VISIBLE
                mViewBinding.inTicketDelivery.root.visibility = View.VISIBLE
                mViewBinding.inTicketStatus.tvStatusName.text = "配送时间"
                mViewBinding.inTicketPaid.tvFriendBuy.text = "物流查询"
                mViewBinding.inTicketPaid.tvPaid.text = "确认收货"
                mViewBinding.inTicketPaid.tvFriendBuy.multiClickListener {
                    intentActivity("/ticket/delivery_detail")
                }
                mViewBinding.inTicketDelivery.tvDeliverySearch.multiClickListener {
                    intentActivity("/ticket/delivery_detail")
                }
            }

            3 -> {
                mViewBinding.inTicketPaid.tvAddress.visibility = View.GONE
                mViewBinding.inTicketStatus.root.visibility = View.GONE
                mViewBinding.inTicketDelivery.root.visibility = View.GONE
                mViewBinding.inTicketPaid.tvFriendBuy.text = "再来一单"
                mViewBinding.inTicketPaid.tvPaid.text = "评价"
                mViewBinding.inTicketPaid.tvPaid.multiClickListener {
                    intentActivity("/classify/appraise")
                }
            }
        }

    }


    /**
     * Rows beginning with ￥ pass 1 and rows beginning with 减￥ pass 2, always with 10f; for
     * example, totalPrice "￥399" goes in with 1, and vipPrice "减￥0" goes in with 2.
     */
    private fun initTextView() {
        mViewBinding.inTicketPrice.tvTotalPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), totalPrice, 1, 10f)
        mViewBinding.inTicketPrice.tvFarePrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), farePrice, 1, 10f)
        mViewBinding.inTicketPrice.tvVipPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), vipPrice, 2, 10f)
        mViewBinding.inTicketPrice.tvCouponPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), couponPrice, 2, 10f)
        mViewBinding.inTicketPrice.tvRedPackagePrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), redPackagePrice, 2, 10f)
        mViewBinding.inTicketPrice.tvPrice.text = ClickableSpanStringUtil.handleStyle(getContext(), price, 1, 10f)

    }


    /**
     * Applies setStatusBarHeight to the title bar, hides the cart entry and makes the back arrow
     * call finish.
     */
    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inTicketDetailTitle.clTitle)
        mViewBinding.inTicketDetailTitle.tvTitle.text = "订单详情"
        mViewBinding.inTicketDetailTitle.llCart.visibility = View.GONE
        mViewBinding.inTicketDetailTitle.ivBack.multiClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_detail
    }


}
