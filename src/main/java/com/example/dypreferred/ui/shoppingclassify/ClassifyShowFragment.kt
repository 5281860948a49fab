/*
 * Shows a paged two-column grid of products for one category, fetched from the network and sorted
 * by price or by sales. initView reads the category id, sets up the grid and its scroll paging,
 * loads page 1, then wires the sort and search clicks. Every change to the query clears the
 * adapter and resets page to 1 before calling initProducts. Scrolling to the bottom raises page
 * and appends the next results.
 */
package com.example.dypreferred.ui.shoppingclassify

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aracoix.register.RegisterAdapter
import com.bottle.common.utils.getColor
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.databinding.FragmentClassifyShowBinding
import com.example.dypreferred.ui.shoppingclassify.viewholder.ClassifyGoodsViewHolder

import bean.reuslt.ResultProducts

class ClassifyShowFragment : AbstractDataBindingFragment<FragmentClassifyShowBinding>() {

    val showAdapter = RegisterAdapter()


    var productId: String = ""//商品ID
    /**
     * After any sort tap, exactly one of priceOrder and salesOrder is non-empty and the other is
     * sent as an empty string; the first load uses ascending price.
     */
    var priceOrder: String = "asc" //价格排序 asc升序 desc降序
    var salesOrder: String = ""//销量排序 asc升序 desc降序
    var keyWord: String = ""//关键字模糊搜索
    var limit: Int = 10  //显示个数
    var page: Int = 1  //页数

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarHeight()
        initTitle()
        try {
            // If there are no arguments, the exception is swallowed and productId stays empty; a
            // missing "id" key gives null, which toString turns into the text "null".
            productId = requireArguments().getString("id").toString()
        } catch (_: Exception) {

        }
        initAdapter()
        //初始化数据
        page = 1
        removeAdapter()
        initProducts()
        initClick()

    }

    //点击事件
    private fun initClick() {
        mViewBinding.tvRecommend.multiClickListener {
            selectedText(true)
        }
        mViewBinding.tvSales.multiClickListener {
            selectedText(false)
        }
    }

    /**
     * isSelected true means the price tab was tapped. If that tab is already black (active), the
     * tap flips its label between ascending and descending; coming from the sales tab keeps the
     * current direction. Example: active "价格升序", tap gives "价格降序" and priceOrder "desc".
     */
    private fun selectedText(isSelected: Boolean) {
        if (isSelected) {
            if (mViewBinding.tvRecommend.currentTextColor == getColor(
                    requireContext(),
                    R.color.black
                )
            ) {
                if (mViewBinding.tvRecommend.text == "价格升序") {
                    mViewBinding.tvRecommend.text = "价格降序"
                } else {
                    mViewBinding.tvRecommend.text = "价格升序"
                }
            }
            mViewBinding.tvRecommend.setTextColor(getColor(requireContext(), R.color.black))
            mViewBinding.tvSales.setTextColor(getColor(requireContext(), R.color.text_title_gary))

            // The direction is read back from the label text, so the label is the only record of
            // the price order.
            if (mViewBinding.tvRecommend.text == "价格升序") {
                priceOrder = "asc"
                salesOrder = ""
            } else {
                priceOrder = "desc"
                salesOrder = ""
            }
        } else {
            // The sales tab always sorts descending; it has no toggle.
            priceOrder = ""
            salesOrder = "desc"
            mViewBinding.tvSales.setTextColor(getColor(requireContext(), R.color.black))// 获取颜色资源
            mViewBinding.tvRecommend.setTextColor(getColor(requireContext(), R.color.text_title_gary))// 获取颜色资源
        }
        // Clearing comes first so the new page 1 replaces the old list instead of being appended
        // to it.
        removeAdapter()
        page = 1
        initProducts()
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_classify_show
    }

    private fun initAdapter() {
        mViewBinding.rvRecommend.layoutManager = GridLayoutManager(requireContext(), 2)
        showAdapter.register(ClassifyGoodsViewHolder::class.java)
        showAdapter.registerTo(mViewBinding.rvRecommend)
        mViewBinding.rvRecommend.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 当页面滑动状态为空闲时，且滑动到底部
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.rvScrollBottom()) {
                        // 执行上拉加载更多的逻辑
                        page += 1
                        // initProducts uses the raised page; if the request fails, onFailure
                        // lowers it again.
                        initProducts()
                    }
                }
            })
    }

    private fun initTitle() {
        mViewBinding.includeSearch.ivScan.setImageDrawable(requireContext().getDrawable(R.mipmap.ic_search))
        mViewBinding.includeSearch.btnSearch.multiClickListener {
            page = 1
            removeAdapter()
            initProducts()
        }

        mViewBinding.ivClassifyBack.multiClickListener {
            requireActivity().finish()
        }
    }

    /**
      * 获取数据
     */
    private fun initProducts() {
        // The keyword comes from the search box text at call time. Results are appended to
        // whatever the adapter already holds.
        NetworkHelper.getDefault()
            .products(
                0,
                mViewBinding.includeSearch.etSearch.text.toString(),
                limit,
                "0",
                page,
                priceOrder,
                salesOrder,
                productId,
                "",
                "1"
            )
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<List<ResultProducts>>(requireContext(), false) {
                override fun onSuccess(result: List<ResultProducts>) {
                    showAdapter.loadData(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    // Rolling back keeps the next bottom scroll on the page that failed; page 1 is
                    // never lowered.
                    if (page > 1) page--
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
      * 清除列表数据
     */
    private fun removeAdapter() {
        showAdapter?.removeAllData()
    }
}
