/*
 * Shows a list of benefit items, received through ARouter injection, filtered by their isShow flag
 * into a shared list and displayed through an adapter. initView sets up the title bar, a fixed
 * three-entry tab row, the goods adapter and two toggle buttons, in that order. Each toggle
 * restyles both buttons and reloads the list for isShow 1 or 0.
 */
package com.example.dypreferred.ui.shoppingmall

import android.os.Bundle
import bean.BenefitList
import bean.viewholder.TabBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.aracoix.register.RegisterItem
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ActivitySubsidyBinding
import com.example.dypreferred.ui.shoppingmall.viewholder.SubsidyGoodsViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.ex.getContext
import me.jessyan.autosize.internal.CustomAdapt

class SubsidyActivity : BaseMallRecyclerviewActivity(), CustomAdapt {

    /**
     * Filled by ARouter's Autowired injection under this name; while it is null, filtering adds no
     * items.
     */
    @JvmField
    @Autowired(name = "/mall/subsidy")
    var benefitList: BenefitList? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_subsidy
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initData()
        initGoodAdapter()
        initClick()
    }

    /**
     * Each click sets both backgrounds and all four text colors, so the last button clicked alone
     * decides the look and which isShow value is listed.
     */
    private fun initClick() = with(mViewBinding) {
        linearLayout.multiClickListener {
            linearLayout.background = getDrawable(R.drawable.ic_subsidy_right_ed)
            linearLayout2.background = getDrawable(R.drawable.ic_subsidy_left)
            tvToday.setTextColor(getColorStateList(R.color.teal_text_color))
            tvTipToday.setTextColor(getColorStateList(R.color.teal_text_color))
            tvTomorrow.setTextColor(getColorStateList(R.color.white))
            tvTipTomorrow.setTextColor(getColorStateList(R.color.white))
            initGoodsData(1)
        }
        linearLayout2.multiClickListener {
            linearLayout.background = getDrawable(R.drawable.ic_subsidy_left_ed)
            linearLayout2.background = getDrawable(R.drawable.ic_subsidy_right)
            tvTomorrow.setTextColor(getColorStateList(R.color.teal_text_color))
            tvTipTomorrow.setTextColor(getColorStateList(R.color.teal_text_color))
            tvToday.setTextColor(getColorStateList(R.color.white))
            tvTipToday.setTextColor(getColorStateList(R.color.white))
            initGoodsData(0)
        }
    }

    /**
     * Clears the shared list and the adapter before adding, so switching tabs never stacks items;
     * for example, isShow 0 keeps only entries whose isShow is 0.
     */
    private fun initGoodsData(isShow: Int) {
        subsidyGoodsList.clear()
        benefitList?.benefitList?.forEach {
            if (isShow == it.isShow) {
                subsidyGoodsList.add(it)
            }
        }
        subsidyGoodAdapter.removeAllData()
        subsidyGoodAdapter.loadData(subsidyGoodsList)
    }

    private fun initGoodAdapter() {
        initGoodsData(1)
        subsidyGoodAdapter = (
            getContext().initAdapter(
                mViewBinding.rvSubsidyGoods,
                RegisterItem(SubsidyGoodsViewHolder::class.java)
            )
        )
        // With no injected data there is nothing to load, so the adapter stays empty.
        benefitList ?: return
        subsidyGoodAdapter.loadData(subsidyGoodsList)
    }

    private fun initData() {
        subsidyTabList.clear()
        // Tabs appear in insertion order, and each !! throws if its drawable cannot be resolved.
        subsidyTabList.add(TabBean("官方补贴", getDrawable(R.drawable.ic_subsidy_authority)!!))
        subsidyTabList.add(TabBean("限时抢购", getDrawable(R.drawable.ic_subsidy_limit)!!))
        subsidyTabList.add(TabBean("每日更新", getDrawable(R.drawable.ic_subsidy_update)!!))
        initTabAdapter()
    }

    private fun initTitle() = with(mViewBinding) {
        setStatusBarHeight(clSubsidyTitle)
        ivSubsidyBack.multiClickListener {
            finish()
        }
    }

    /**
     * Because isBaseOnWidth returns true, AutoSize scales the layout so the screen width counts as
     * 360dp.
     */
    override fun getSizeInDp(): Float {
        return 360F
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
}
