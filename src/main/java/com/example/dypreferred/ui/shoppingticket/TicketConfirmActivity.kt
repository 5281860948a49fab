/*
 * Shows the order confirmation screen for a cart entry and keeps two network flows in step.
 * initView starts the address-list request and the order-confirm request at the same time, then
 * sets up the title, the buttons chosen by type, and the styled price texts. The confirm response
 * fills in the product and price views, stores itself in resultOrderListData and asks for the
 * order computation. The address response stores addressId and runs that computation again if the
 * confirm result is already there. addressId and resultOrderListData are the shared state that
 * lets either response arrive first.
 */
package com.example.dypreferred.ui.shoppingticket

import android.os.Bundle
import android.view.View

import bean.reuslt.ResultAddressDetail
import bean.reuslt.ResultOrderComputed
import bean.reuslt.ResultOrderConfirm
import bean.reuslt.ResultOrderCreate
import bean.reuslt.ResultOrderDetail
import bean.reuslt.SendOderCreate
import bean.send.SendOrderComment
import bean.send.SendOrderConfirm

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

class TicketConfirmActivity : AbstractDataBindingActivity<ActivityTicketDetailBinding>() {
    var TAG: String? = javaClass.name
    @JvmField
    var id: String = ""

    /*收货地址id*/
    var addressId: String? = null

    /*订单总金额*/
    var totalPrice: String = "￥399"

    /*运费金额*/
    var farePrice: String = "￥0 "

    /*会员优惠*/
    var vipPrice: String = "减￥0"
    var couponPrice: String = "减￥0"
    var redPackagePrice: String = "减￥399"
    var price: String = "￥399 "
    /**
     * Set by orderComputed. It stays null until the confirm response arrives, which tells
     * addressList whether it can run the computation itself.
     */
    var resultOrderListData: ResultOrderConfirm? = null

    /**
     * Selects the layout branch in initTypeView. Only 0 to 3 have a branch; any other value leaves
     * the views as the layout file defines them.
     */
    @JvmField
    var type = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_ticket_detail
    }

    /**
     * Both requests start here without waiting for each other. id must already be injected, or
     * orderConfirm sends the empty default.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addressList()
        initTitle()
        orderConfirm(id)
        initTypeView()
        initTextView()
    }

    /**
     * Fetches one order's details, stores them in resultOrderDetail and shows the first cart item
     * through initDataView; failures are logged and shown as a toast.
     */
    private fun orderDetail(orderId: String) {
        NetworkHelper.getDefault()
            .orderDetail(orderId)
            .compose(RxHelper.observableIO2Main(this@TicketConfirmActivity))
            .subscribe(object : MyObserver<ResultOrderDetail>(this@TicketConfirmActivity, false) {
                override fun onSuccess(result: ResultOrderDetail) {
                    resultOrderDetail = result
                    initDataView()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("TAG" + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    var resultOrderDetail: ResultOrderDetail? = null
    /**
     * Reads only the first cart item. A null detail or cartInfo passes null into the image and
     * text setters.
     */
    internal fun initDataView() {
        val resultOrderDetail = resultOrderDetail

   mViewBinding.     inTicketPaid.ivTicketGoods.setUrl( resultOrderDetail?.cartInfo?.get(0)?.productInfo?.image)
        mViewBinding.   inTicketPaid.tvTicketGoods.text = resultOrderDetail?.cartInfo?.get(0)?.productInfo?.storeName

    }

    private fun initTypeView() {
        // Example: with type 2 the status and delivery panels are visible, the status label reads
        // "配送时间", and both "物流查询" and the delivery search open "/ticket/delivery_detail".
        when (type) {
            0 -> {
                mViewBinding.    inTicketPaid.    tvAddress.visibility = View.VISIBLE
                mViewBinding.  inTicketStatus.root.visibility = View.VISIBLE
                mViewBinding.  inTicketDelivery.root.visibility = View.GONE
                mViewBinding.   inTicketPaid.  tvAddress.text = "修改地址"
                mViewBinding.   inTicketPaid.  tvFriendBuy.text = "找朋友付"
                mViewBinding.   inTicketPaid.   tvPaid.text = "继续付款"
                mViewBinding.tvInAddress.visibility = View.GONE
                // Opens the address screen, passing 0.
                multiClickListener(mViewBinding.inTicketPaid.tvAddress) {
                    intentActivity(
                        "/common/address",
                        "/common/address",
                        0
                    )
                }
                multiClickListener(mViewBinding.inTicketPaid.tvPaid) {
                }
            }
            // This branch only changes visibility and labels; it registers no click handlers.
            1 -> {
                mViewBinding.    inTicketPaid.    tvAddress.visibility = View.GONE
                mViewBinding.  inTicketStatus.root.visibility = View.GONE
                mViewBinding.  inTicketDelivery.root.visibility = View.GONE
                mViewBinding.  inTicketPaid.tvFriendBuy.text = "修改地址"
                mViewBinding.   inTicketPaid.   tvPaid.text = "催发货"
            }
            2 -> {
                mViewBinding.    inTicketPaid.    tvAddress.visibility = View.GONE
                mViewBinding.  inTicketStatus.root.visibility = View.VISIBLE
                mViewBinding.  inTicketDelivery.root.visibility = View.VISIBLE
                mViewBinding.  inTicketStatus.   tvStatusName.text = "配送时间"
                mViewBinding.   inTicketPaid.  tvFriendBuy.text = "物流查询"
                mViewBinding.   inTicketPaid.   tvPaid.text = "确认收货"
                multiClickListener(mViewBinding.inTicketPaid.tvFriendBuy) { intentActivity("/ticket/delivery_detail") }
                multiClickListener(mViewBinding.inTicketDelivery.tvDeliverySearch) {
                    intentActivity(
                        "/ticket/delivery_detail"
                    )
                }
            }
            3 -> {
                mViewBinding.    inTicketPaid.    tvAddress.visibility = View.GONE
                mViewBinding.  inTicketStatus.root.visibility = View.GONE
                mViewBinding.  inTicketDelivery.root.visibility = View.GONE
                mViewBinding.   inTicketPaid.  tvFriendBuy.text = "再来一单"
                mViewBinding.   inTicketPaid.    tvPaid.text = "评价"

                multiClickListener(mViewBinding.inTicketPaid.tvPaid) {
                    intentActivity(
                        "/classify/appraise"
                    )
                }
            }
        }
    }

    /**
     * Each price string goes through handleStyle, with 1 for the total, freight and final price
     * and 2 for the discount lines. If the confirm response is handled afterwards, tvPrice and
     * tvTotalPrice are replaced by its plain otPrice text.
     */
    private fun initTextView() {
        mViewBinding.  inTicketPrice.tvTotalPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), totalPrice, 1, 10f)
        mViewBinding. inTicketPrice.tvFarePrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), farePrice, 1, 10f)
        mViewBinding. inTicketPrice.tvVipPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), vipPrice, 2, 10f)
        mViewBinding. inTicketPrice.tvCouponPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), couponPrice, 2, 10f)
        mViewBinding. inTicketPrice.tvRedPackagePrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), redPackagePrice, 2, 10f)
        mViewBinding. inTicketPrice.tvPrice.text =
            ClickableSpanStringUtil.handleStyle(getContext(), price, 1, 10f)
    }

    /**
     * Pads the title bar by the status bar height, hides the cart entry and closes the screen on
     * back.
     */
    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inTicketDetailTitle.clTitle)
        mViewBinding.   inTicketDetailTitle.    tvTitle.text = "订单确认"
        mViewBinding.   inTicketDetailTitle.  llCart.visibility = View.GONE
        multiClickListener(mViewBinding.   inTicketDetailTitle.  ivBack) { finish() }
    }

    /**
     * Posts the cart id. On success the response fills the product and price views and is passed
     * on to orderComputed.
     */
    private fun orderConfirm(cartId: String) {
        NetworkHelper.getDefault()
            .orderConfirm(SendOrderConfirm(cartId))
            .compose(RxHelper.observableIO2Main(this@TicketConfirmActivity))
            .subscribe(object : MyObserver<ResultOrderConfirm>(this@TicketConfirmActivity, false) {
                override fun onSuccess(result: ResultOrderConfirm) {
                    LogUtils.d("$TAG orderConfirm -$result")
                    // Uses only the first cart item, so the response must contain at least one.
                    mViewBinding.inTicketPrice.tvPrice.text=result.cartInfo[0].productInfo.otPrice
                    mViewBinding.inTicketPrice.tvTotalPrice.text=result.cartInfo[0].productInfo.otPrice
                    mViewBinding.inTicketPaid.ivTicketGoods.setUrl(result.cartInfo[0].productInfo.image)
                    mViewBinding.inTicketPaid.tvTicketGoods.text=result.cartInfo[0].productInfo.storeName
                    // Stores the otPrice text in price. tvPrice is not restyled, because
                    // initTextView runs only from initView.
                    price=mViewBinding.inTicketPrice.tvTotalPrice.text.toString()
                    orderComputed(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * addressId is whatever addressList has stored when this runs. The two requests are not
     * ordered, so it can still be unset; addressList runs this again once the address arrives.
     */
    internal fun orderComputed(resultOrderList: ResultOrderConfirm) {
        // orderKey identifies the confirmed order in the computation request.
        val orderKey = resultOrderList.orderKey
        // Stored before the request is sent, so a later address response can call this method
        // again with the same result.
        resultOrderListData = resultOrderList
        // addressId may still be null here. The other arguments are fixed values, apart from the
        // bargain and combination ids taken from the confirm result.
        var  sendOrderComment=SendOrderComment(
            addressId,
            resultOrderList.bargainId.toString(),
            resultOrderList.combinationId.toString(),
            null,
            "yue",
            null,
            "1",
            null
        )
        NetworkHelper.getDefault()
            .orderComputed(orderKey,sendOrderComment)
            .compose(RxHelper.observableIO2Main(this@TicketConfirmActivity))
            .subscribe(object : MyObserver<ResultOrderComputed>(this@TicketConfirmActivity, false) {
                // The computed result is only logged; no view or field is updated from it.
                override fun onSuccess(result: ResultOrderComputed) {
                    LogUtils.d(TAG + " orderComputed -" + result)

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

  /**
   * Submits the order under the confirm result's orderKey with the stored addressId and fixed
   * values. On success it shows a toast and opens "/ticket/ticket", passing 1.
   */
  private fun orderCreate(result: ResultOrderConfirm) {
        val orderKey = result.orderKey
     var  sendOderCreate=SendOderCreate(
          addressId,
          result.bargainId.toString(),
          result.combinationId.toString(),
          null,
          "app",
          null,
          "mark",
          "yue",
          null,
          null,
          null,
          null,
          "1",
          null,
          null
      )
        NetworkHelper.getDefault()
            .orderCreate(orderKey,sendOderCreate)
            .compose(RxHelper.observableIO2Main(this@TicketConfirmActivity))
            .subscribe(object : MyObserver<ResultOrderCreate>(this@TicketConfirmActivity, false) {
                override fun onSuccess(result: ResultOrderCreate) {
                    LogUtils.d("$TAG orderCreate -$result")
                    ToastUtil.shortToast("支付成功")
                    intentActivity("/ticket/ticket", "/ticket/ticket", 1)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * Requests the user's addresses with both filters null and uses only the first entry.
     */
    private fun addressList() {

        NetworkHelper.getDefault()
            .addressList(null,null)
            .compose(RxHelper.observableIO2Main(this@TicketConfirmActivity))
            .subscribe(object : MyObserver<List<ResultAddressDetail>>(this@TicketConfirmActivity, false) {
                override fun onSuccess(result: List<ResultAddressDetail>) {
                    LogUtils.d(TAG + " resultUserInfo + " + result)
                    // no saved address yet: leave the address id unset
                    if (result.isEmpty()) return
                    // The first address in the list becomes the one sent with the order.
                    addressId=  result[0].id.toString()
                    // The parts are joined with no separator, so province "A", city "B", district
                    // "C" and detail "D" display as "ABCD".
                    mViewBinding.tvInAddress.text=result[0].province+result[0].city+result[0].district+ result[0].detail
                    // If the confirm response has not arrived yet, nothing runs here; its
                    // onSuccess later calls orderComputed, which reads the addressId stored above.
                    resultOrderListData?.let { orderComputed(it) }

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }


}
