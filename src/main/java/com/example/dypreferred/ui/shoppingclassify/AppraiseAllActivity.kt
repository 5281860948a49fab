/*
 * Shows every review of one goods id: a row of four rating tabs with counts, and a paged review
 * list below them. initView asks the server for the tab counts and the first page of all ratings,
 * and also builds the tabs from a bundled JSON asset. Tapping a tab resets page to 1, clears the
 * list and reloads with the tab's index as the rating value. Scrolling to the bottom raises page
 * and loads the next page with the same rating. page, selectedRate and the two adapters are shared
 * by these paths.
 */
package com.example.dypreferred.ui.shoppingclassify

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultReply
import bean.reuslt.ResultReplyConfig
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityAppraiseAllBinding
import com.example.dypreferred.ui.shoppingclassify.bean.AppraiseNumTitleName
import com.example.dypreferred.ui.shoppingclassify.viewholder.AppraiseAllViewHolder
import com.example.dypreferred.ui.shoppingclassify.viewholder.AppraiseContentViewHolder
import com.example.dypreferred.util.initFlexboxAdapter
import com.example.dypreferred.util.JsonDataUtil
import com.example.dypreferred.util.ex.getContext
import com.google.gson.Gson

/****
 * 全部评价
 * */
class AppraiseAllActivity : AbstractDataBindingActivity<ActivityAppraiseAllBinding>() {
    @JvmField
    var id = 0
    val TAG = "${javaClass.name}TAG"

    var appraiseNum: MutableList<AppraiseNumTitleName> = mutableListOf()
    var appraiseAdapter: RegisterAdapter = RegisterAdapter()
    var appraiseContentAdapter: RegisterAdapter = RegisterAdapter()

    /**
     * page counts from 1; limit is the page size sent with every list request.
     */
    var page = 1
    var limit = 20
    /**
     * Index of the selected tab (0 = all), reused as the rateValue of later page loads.
     */
    private var selectedRate = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_appraise_all
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initReplyConfig()

        appraiseAdapter.removeAllData()
        page = 1
        initAppraiseAdapter()
        // The first load uses rate 0, which matches the "all" tab that initReplyAdapter marks as
        // selected.
        initReplyList(0)
        initTestData()
    }

    /**
     * Parses the ResultReplyConfig.json asset with Gson and builds the tabs from it at once;
     * whichever initReplyAdapter call runs last decides the tabs.
     */
    private fun initTestData() {
        val json = JsonDataUtil.getJson(this.getContext(), "ResultReplyConfig.json")
        val data = Gson().fromJson(json, ResultReplyConfig::class.java)
        LogUtils.d("appraiseClick TAG $data")
        initReplyAdapter(data)
    }

    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inAppraiseTitle.clTitle)
        mViewBinding.inAppraiseTitle.tvTitle.text = "全部评价"
        val retern = mViewBinding.inAppraiseTitle.ivBack
        retern.multiClickListener {
            finish()
        }
    }

    private fun initAppraiseAdapter() {
        appraiseContentAdapter = initFlexboxAdapter(
            this.getContext(),
            mViewBinding.rvAppraiseContent,
            RegisterItem(AppraiseContentViewHolder::class.java),
        )
        mViewBinding.rvAppraiseContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only once scrolling has stopped at the bottom; page is
                // advanced before the request, and the rating value sent is the selected tab's.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.rvScrollBottom()) {
                    // If this request fails, initReplyList undoes the increment. For example, a
                    // failed page 3 puts page back to 2, so the next bottom scroll asks for 3
                    // again.
                    page++
                    initReplyList(selectedRate)
                }
            }
        })
    }

    private fun initReplyConfig() {
        NetworkHelper.getDefault().replyConfig(id)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultReplyConfig>(this@AppraiseAllActivity, false) {
                override fun onSuccess(result: ResultReplyConfig) {
                    mViewBinding.tvAppraiseGoods.text ="好评率${result.replyChance}"
                    initReplyAdapter(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }

    /**
     * Builds a new tab adapter on each call and refills appraiseNum after clear(), so repeated
     * calls do not pile up tabs. Tab order is all, good, medium, poor, and the tapped index is
     * sent as the rating value; tapping the good tab sends rateValue 1.
     */
    fun initReplyAdapter(body: ResultReplyConfig) {
        appraiseAdapter = initFlexboxAdapter(
            this.getContext(),
            mViewBinding.rvAppraise,
            RegisterItem(AppraiseAllViewHolder::class.java),
        ) { view: View, position: Int ->
            appraiseContentAdapter.removeAllData()
            page = 1
            selectedRate = position
            initReplyConfigSelected(position)
            initReplyList(position)
        }
        appraiseNum.clear()
        appraiseNum.add(AppraiseNumTitleName("全部(${body.sumCount})"))
        appraiseNum.add(AppraiseNumTitleName("好评(${body.goodCount})"))
        appraiseNum.add(AppraiseNumTitleName("中评(${body.inCount})"))
        appraiseNum.add(AppraiseNumTitleName("差评(${body.poorCount})"))
        appraiseAdapter.loadData(appraiseNum)
        // Highlights the "all" tab after every rebuild.
        initReplyConfigSelected(0)
    }

    /**
     * Sets selected to true only for the tab at position and false for every other
     * AppraiseNumTitleName, then refreshes all rows so each one redraws its state.
     */
    private fun initReplyConfigSelected(position: Int) {
        appraiseAdapter.list.forEachIndexed { index, registerBean ->
            if (registerBean is AppraiseNumTitleName) {
                registerBean.selected = index == position
            }
        }
        appraiseAdapter.notifyItemRangeChanged(
            0, appraiseAdapter.itemCount
        )
    }

    private fun initReplyList(rateValue: Int) {
        // Arguments are goods id, page size, current page and rating value.
        NetworkHelper.getDefault().replyList(id, limit, page, rateValue)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<List<ResultReply>>(this@AppraiseAllActivity, false) {
                override fun onSuccess(result: List<ResultReply>) {
                    LogUtils.d("$TAG initReplyList,${result} ")
                    appraiseContentAdapter.loadData(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // Rolls back the page raised by the scroll listener, and never takes page
                    // below 1.
                    if (page > 1) page--
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }


}
