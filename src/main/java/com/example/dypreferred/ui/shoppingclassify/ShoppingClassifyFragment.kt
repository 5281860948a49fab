/*
 * Shows a two-pane category screen: a list of category names and a list of category content, both
 * filled from one network category request. initView starts the request and then calls
 * changeTab(0). On success the same result list feeds both adapters. Tapping a name calls
 * changeTab with its position, which marks that name selected, refreshes the name list and moves
 * the content list to the same index. When the content list's scroll state changes, the index of
 * its first visible row goes back through changeTab, so the two lists stay aligned by position.
 */
package com.example.dypreferred.ui.shoppingclassify

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.CategoryListData
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterOnClick
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.databinding.FragmentShoppingClassifyBinding
import com.example.dypreferred.ui.shoppingclassify.viewholder.ClassifyContentHolder
import com.example.dypreferred.ui.shoppingclassify.viewholder.ClassifyTextViewHolder
import com.example.dypreferred.util.moveToPosition

class ShoppingClassifyFragment : AbstractDataBindingFragment<FragmentShoppingClassifyBinding>() {
    var TAG = this.javaClass.name
    var classifyNameAdapter = RegisterAdapter()
    var classifyContentAdapter = RegisterAdapter()
    /**
     * Holds the last successful result. changeTab scrolls only when this list is non-empty, so a
     * changeTab call made before any success only updates selection flags.
     */
    var categoryListData: MutableList<CategoryListData> = mutableListOf()
    val subsidyContentDataList: MutableList<String> = mutableListOf()

    override fun getLayoutId() = R.layout.fragment_shopping_classify

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarHeight()
        initTitle()
        initClassifyData()
        // If the request has not yet succeeded, this call only sets flags and does not scroll. The
        // first name is also marked selected in initClassifyName.
        changeTab(0)
    }

    private fun initClassifyData() {
        NetworkHelper.getDefault().category()
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<List<CategoryListData>>(requireContext(), false) {
                override fun onSuccess(result: List<CategoryListData>) {
                    LogUtils.d(TAG + result)
                    // Names and content are loaded from this same list, so position i in one list
                    // matches position i in the other.
                    categoryListData = result.toMutableList()
                    initClassifyName(result)
                    initClassifyContent(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }


    /**
     * 二级分类以及三级分类数据
     */
    private fun initClassifyContent(result: List<CategoryListData>) {
        mViewBinding.rvClassifyContent.let {
            it.itemAnimator = null
            classifyContentAdapter.register(
                ClassifyContentHolder::class.java,
                RegisterOnClick { _, _ ->
                })
            it.layoutManager = LinearLayoutManager(requireContext())
            classifyContentAdapter.registerTo(it)
            // Clearing before loading stops a repeated success from appending a second copy of the
            // categories.
            classifyContentAdapter.removeAllData()
            classifyContentAdapter.loadData(result)
            val layoutManager = it.layoutManager as LinearLayoutManager?
            //RecyclerView 滑动监听
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Runs on every scroll state change. For example, if content row 3 is at the
                    // top when the state changes, name 3 becomes selected and the content list is
                    // moved to row 3.
                    layoutManager?.findFirstVisibleItemPosition()?.let { index ->
                        changeTab(index)
                    }

                }
            })
        }

    }

    private fun changeTab(index: Int) {
        LogUtils.d("ClassNameTAG\$,$index")

        // At most one entry ends up selected: the one whose position equals index. An index past
        // the end clears every flag.
        classifyNameAdapter.list.forEachIndexed { i, any ->
            LogUtils.d("ClassNameTAG$i,,$index")

            if (any is CategoryListData) {
                any.selected = i == index
                LogUtils.d("ClassNameTAG${any.selected}")
            }


        }
        // Refreshes every name row, because both the old and the new selected rows may have
        // changed.
        classifyNameAdapter.notifyItemRangeChanged(
            0,
            classifyNameAdapter.itemCount
        )

        if (categoryListData.isNullOrEmpty()) return
        moveToPosition(index, mViewBinding.rvClassifyContent)
    }

    /**
     * 分类名称一级数据
     */
    private fun initClassifyName(result: List<CategoryListData>) {
        mViewBinding.rvClassifyName.let {
            it.itemAnimator = null
            // The first category starts selected; an empty result selects nothing.
            result.firstOrNull()?.selected = true

            classifyNameAdapter.register(
                ClassifyTextViewHolder::class.java,
                RegisterOnClick { view, position ->
                    LogUtils.d("shoppingPosition$position")
                    // The tapped position is used directly as the content index, which relies on
                    // both lists holding the same categories in the same order.
                    changeTab(position)
                })
            initData(0)
            it.layoutManager = LinearLayoutManager(requireContext())
            classifyNameAdapter.registerTo(it)
            classifyNameAdapter.removeAllData()
            classifyNameAdapter.loadData(result)

        }
    }


    private fun initData(index: Int) {
    }


    private fun initTitle() {
    }
}
