/*
 * Shows a three-column grid of goods built from one of two data sets passed in as intent extras.
 * initView sets up the title bar and three fixed tabs, then picks the grid. If firstList is
 * non-null, its goods are copied into the base class's firstGoodsList and bound with the
 * first-goods view holder. Otherwise combinationList's goods go into combinationGoodsList and are
 * bound with the combination view holder.
 */
package com.example.dypreferred.ui.shoppingmall

import android.os.Bundle
import bean.CombinationList
import bean.FirstList
import bean.viewholder.TabBean
import com.aracoix.register.RegisterItem
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.ui.shoppingmall.viewholder.DayPerGoodsCombinationViewHolder
import com.example.dypreferred.ui.shoppingmall.viewholder.DayPerGoodsFirstViewHolder
import com.example.dypreferred.util.initGridLayoutAdapter
import com.example.dypreferred.util.ex.getContext

class DayPerActivity : BaseMallRecyclerviewActivity() {
    /**
     * Filled by the companion injector from the "firstList" intent extra, and checked in initView
     * to choose the grid.
     */
    @JvmField
    var firstList: FirstList? = null

    /**
     * Filled by the companion injector from the "combinationList" extra; it is only used when
     * firstList is null.
     */
    @JvmField
    var combinationList: CombinationList? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_subsidy
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initData()
        LogUtils.d("DayPerActivity first-$firstList,combination$combinationList")
        // firstList wins even if its goods list is empty; if both extras are null, the combination
        // grid is shown with no items.
        if (firstList != null) {
            initFirstAdapter()
        } else {
            initCombinationAdapter()
        }
    }

    private fun initCombinationData() {
        // Clearing first keeps a repeated call from duplicating items; a null combinationList or
        // null combination leaves the list empty.
        combinationGoodsList.clear()
        combinationList?.let {
            it.combination?.forEach { goods ->
                combinationGoodsList.add(goods)
            }
        }
    }

    private fun initCombinationAdapter() {
        initCombinationData()
        initGridLayoutAdapter(
            getContext(), mViewBinding.rvSubsidyGoods, spanCount = 3,
            RegisterItem(DayPerGoodsCombinationViewHolder::class.java)
        ).apply {
            // Stores the adapter in the base class's shared field.
            subsidyGoodAdapter = this
            loadData(combinationGoodsList)
        }
    }

    private fun initFirstData() {
        // Same clear-then-copy rule as initCombinationData, applied to firstList.first.
        firstGoodsList.clear()
        firstList?.let {
            it.first?.forEach { goods ->
                firstGoodsList.add(goods)
            }
        }
    }

    private fun initFirstAdapter() {
        initFirstData()
        initGridLayoutAdapter(
            getContext(), mViewBinding.rvSubsidyGoods, spanCount = 3,
            RegisterItem(DayPerGoodsFirstViewHolder::class.java)
        ).apply {
            subsidyGoodAdapter = this
            loadData(firstGoodsList)
        }
    }

    private fun initData() {
        subsidyTabList.clear()
        // The !! throws if a drawable can't be loaded.
        subsidyTabList.add(TabBean("品牌特惠", getDrawable(R.drawable.ic_day_per_brand)!!))
        subsidyTabList.add(TabBean("精选好物", getDrawable(R.drawable.ic_day_per_selected)!!))
        subsidyTabList.add(TabBean("每日更新", getDrawable(R.drawable.ic_subsidy_update)!!))
        initTabAdapter()
    }

    private fun initTitle() {
        setStatusBarHeight(mViewBinding.clSubsidyTitle)
        mViewBinding.ivSubsidyTitle.setImageDrawable(getDrawable(R.drawable.ic_day_per_title))
        // The back icon closes the screen.
        mViewBinding.ivSubsidyBack.multiClickListener {
            finish()
        }
    }

}
