/*
 * Open base activity for mall list screens built on the subsidy layout, holding tab and goods
 * adapters plus the data lists behind them. initView only wires the title bar. Tabs appear once
 * initTabAdapter is called, which loads subsidyTabList into a flexbox list of SubsidyTabViewHolder
 * rows.
 */
package com.example.dypreferred.ui.shoppingmall

import android.os.Bundle
import bean.reuslt.Benefit
import bean.reuslt.Combination
import bean.reuslt.First
import bean.viewholder.TabBean
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivitySubsidyBinding
import com.example.dypreferred.ui.shoppingmall.viewholder.SubsidyTabViewHolder
import com.example.dypreferred.util.initFlexboxAdapter
import com.example.dypreferred.util.ex.getContext

open class BaseMallRecyclerviewActivity :
    AbstractDataBindingActivity<ActivitySubsidyBinding>() {

    var subsidyTabAdapter = RegisterAdapter()
    var subsidyGoodAdapter = RegisterAdapter()
    var subsidyTabList: MutableList<TabBean> = mutableListOf() //补贴Tab列表

    var subsidyGoodsList: MutableList<Benefit> = mutableListOf()  //优享好货商品补贴列表
    var combinationGoodsList: MutableList<Combination> = mutableListOf() //精品组合商品列表
    var firstGoodsList: MutableList<First> = mutableListOf() //甄选好物商品列表

    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
    }

    /**
     * Replaces subsidyTabAdapter with a new one on each call, so fill subsidyTabList before
     * calling, since it is passed to loadData here.
     */
    fun initTabAdapter() {

        //初始化tab
        subsidyTabAdapter = getContext(this).initFlexboxAdapter(
            mViewBinding.rvSubsidyTab,
            RegisterItem(SubsidyTabViewHolder::class.java)
        )
        subsidyTabAdapter.loadData(subsidyTabList)
    }

    private fun initTitle() {
        //标题栏适配
        setStatusBarHeight(mViewBinding.clSubsidyTitle)
        // The back icon finishes this activity, returning to the previous screen.
        mViewBinding.ivSubsidyBack.multiClickListener {
            finish()
        }
    }

    private fun initClick() {

    }

    override fun getLayoutId(): Int = R.layout.activity_subsidy
}
