/*
 * Shows one paged list holding either coupons or red packets, switched by two header tabs.
 * initView wires the back button and tabs, builds the adapter with a scroll listener, then loads
 * the tab named by the routed type. Each tab switch sets type, resets page to 1, clears the list
 * and requests page 1. Reaching the bottom bumps page and appends the next page. The network
 * callbacks compare type and page against the values they captured, so they can drop or undo stale
 * requests.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import bean.reuslt.ResultCoupons

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityCouponBinding
import com.example.dypreferred.ui.shoppingservice.viewholder.CouponBonusViewHolder
import com.example.dypreferred.ui.shoppingservice.viewholder.CouponViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.ex.getContext

@Route(path = "/service/coupon")
class CouponActivity :
    AbstractDataBindingActivity<ActivityCouponBinding>() {
    // 1：优惠券，0：红包
    @Autowired(name = "/service/coupon")
    @JvmField
    var type: Int = 1
    /**
     * 1-based page of the latest request; reset to 1 on every tab switch.
     */
    var page: Int = 1
    var limit = 30
    var products = 0
    /**
     * Replaced in initCouponsAdapter, which must run before the first coupons call or results
     * would land in this unattached instance.
     */
    var couponAdapter: RegisterAdapter = RegisterAdapter()
    override fun getLayoutId() = R.layout.activity_coupon

    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initCouponsAdapter()
        couponsAdapterRemove()
        initSelectedCoupon()
        initTest()
    }

    /**
     * Without this a new tab would append its page 1 to the other tab's items.
     */
    fun couponsAdapterRemove() {
        page = 1
        couponAdapter.removeAllData()
    }

    /**
     * Any type other than 1 or 0 selects neither tab and loads nothing.
     */
    private fun initSelectedCoupon() {
        when (type) {
            1 -> serviceCoupon()
            0 -> serviceRed()
        }
    }


    private fun initRedPackageAdapter(resultCoupons: MutableList<ResultCoupons>) {
        getContext().initAdapter(mViewBinding.rvCoupon, RegisterItem(CouponBonusViewHolder::class.java))
            .loadData(resultCoupons)
    }

    /**
     * Type and page are captured at request time so the callbacks can tell whether the user
     * switched tabs or paged on meanwhile.
     */
    private fun coupons() {
        val requestType = type
        val requestPage = page
        NetworkHelper.getDefault().coupons(products, limit, page, type).compose(
            RxHelper.observableIO2Main(
                getContext()
            )
        ).subscribe(object : MyObserver<MutableList<ResultCoupons>>(this.getContext(), false) {
            override fun onSuccess(result: MutableList<ResultCoupons>) {
                // A late response for a tab the user has left is dropped instead of being appended
                // to the freshly cleared list.
                if (requestType != type) return
                couponAdapter.loadData(result)
            }


            override fun onFailure(code: Int, errorMsg: String) {
                // Rolls page back so the next bottom scroll retries the failed page: a failed page
                // 2 leaves page at 1, and the next scroll asks for 2 again. Skipped after a tab
                // switch, which already reset page.
                if (requestType == type && page == requestPage) page--
                ToastUtil.shortToast(errorMsg)
            }
        })
    }

    private fun initCouponsAdapter() {
        couponAdapter =
            getContext().initAdapter(mViewBinding.rvCoupon, RegisterItem(CouponViewHolder::class.java))
        mViewBinding.rvCoupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Requests only once scrolling has settled and rvScrollBottom reports the end, not
                // on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.rvScrollBottom()) {
                    page++
                    coupons()
                }
            }
        })
    }

    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inCouponTitle.clTitle)
        mViewBinding.inCouponTitle.ivBack.multiClickListener { finish() }
        mViewBinding.tvServiceCoupon.multiClickListener {
            serviceCoupon()
        }
        mViewBinding.tvServiceRed.multiClickListener {
            serviceRed()
        }

    }

    /**
     * Sets type first because coupons and its callbacks read it, then highlights this tab, shows
     * its count view and reloads from page 1.
     */
    private fun serviceRed() {
        type = 0
        mViewBinding.tvServiceCoupon.setTextColor(getColor(R.color.black33))
        mViewBinding.tvServiceRed.setTextColor(getColor(R.color.text_organ))
        mViewBinding.tvCouponNum.visibility = View.INVISIBLE
        mViewBinding.tvRedNum.visibility = View.VISIBLE
        couponsAdapterRemove()
        coupons()
        initTest()
    }

    /**
     * Same steps as serviceRed with type 1 and the colours and count views swapped.
     */
    private fun serviceCoupon() {
        type = 1
        mViewBinding.tvServiceCoupon.setTextColor(getColor(R.color.text_organ))
        mViewBinding.tvServiceRed.setTextColor(getColor(R.color.black33))
        mViewBinding.tvCouponNum.visibility = View.VISIBLE
        mViewBinding.tvRedNum.visibility = View.INVISIBLE
        couponsAdapterRemove()
        coupons()
        initTest()
    }

    private fun initTest() {
    }
}
