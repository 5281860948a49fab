/*
 * Shows a paged list of notices inside the shared message-tab layout and fetches the next page
 * whenever the list comes to rest at its bottom. initView sets the title with the bottom bar
 * hidden, binds the adapter and scroll listener, then requests the first page. noticeList and the
 * scroll listener share page, loading and noMore: loading blocks a second request while one is in
 * flight, noMore stops paging after a short page, and a failed later page steps page back so the
 * next scroll asks for it again.
 */
package com.example.dypreferred.ui.shoppingmessage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultNotifyList
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.addTopMargin
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.ui.shoppingmessage.viewHolder.MessageAccountViewHolder
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.initAdapter

class MessageAccountActivity : MessageTabContentActivity() {

    @JvmField
    @Autowired(name = "/message/account")
    var title=""

    var TAG = javaClass.name

    /**
     * This first instance is only cleared in initView; initMessAccountAdapter then replaces it
     * with the adapter bound to rvMessageContent, which noticeList fills.
     */
    var messAccountAdapter = RegisterAdapter()

    /**
     * Page size sent with every request; page starts at 1 and grows with each page that loads.
     */
    var limit = 10
    var page = 1
    /**
     * True from the start of a request until it succeeds or fails, so scroll events in between
     * start no new request.
     */
    private var loading = false
    /**
     * Set once a page returns fewer than limit items and never cleared, so paging stops for the
     * life of this screen.
     */
    private var noMore = false

    override fun initView(savedInstanceState: Bundle?) {
        initBaseView(title, View.GONE)

        messAccountAdapter.removeAllData()

        initMessAccountAdapter()
        noticeList()
    }

    private fun noticeList(){
        loading = true
        // The first argument is always 1; only limit and page change between calls.
        NetworkHelper.getDefault().noticeList( 1, limit, page )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<List<ResultNotifyList>>(this,false) {
                override fun onSuccess(result: List<ResultNotifyList>) {
                    LogUtils.d("$TAG ADD $result")
                    loading = false
                    // With limit 10, a page of 7 sets noMore; a page of exactly 10 does not, so
                    // one more request is made and an empty reply then stops paging.
                    if (result.size < limit) noMore = true
                    messAccountAdapter.loadData(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    loading = false
                    // Undoes the page++ done in the scroll listener so a retry asks for the same
                    // page; page 1 is never lowered.
                    if (page > 1) page--
                    LogUtils.d("TAG"+code+" + "+errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun initMessAccountAdapter() {
        //初始化消息列表
        mViewBinding.rvMessageContent.addTopMargin(DensityUtils.dp2px(BaseApplication.getApp(), 17))

        // Reassigns the field so later loadData calls reach the adapter shown in the list.
        messAccountAdapter = this.getContext().initAdapter(mViewBinding.rvMessageContent, RegisterItem(MessageAccountViewHolder::class.java))


        mViewBinding.rvMessageContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //如果停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore &&
                    rvScrollBottom(recyclerView)
                ) {
                    // Raised before the call because noticeList reads page when it builds the
                    // request.
                    page++
                    noticeList()
                }
            }
        })
    }


}
