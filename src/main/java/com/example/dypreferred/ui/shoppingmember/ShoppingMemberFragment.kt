/*
 * Shows a member-benefits screen: a horizontal row of subcategory tabs above a two-column grid of
 * products for the selected tab. initView styles the title, wires the picker button, then requests
 * the benefit categories; on success their children fill the tab adapter and tab 0 is selected.
 * Selecting a tab, by tapping it or by choosing an index in MemVipDialog, marks only that item
 * selected and requests that child's products, which replace the grid contents. Both requests
 * handle results the same way: success logs and updates views, failure logs the code and shows the
 * message as a short toast.
 */
package com.example.dypreferred.ui.shoppingmember

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import bean.IntentGoodsData
import bean.reuslt.Children
import bean.reuslt.ResultCategoryVip
import bean.reuslt.ResultProducts
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterOnClick
import com.bottle.common.utils.getColor as getColorRes
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.getStatusBarHeight
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.databinding.FragmentShoppingMemberBinding
import com.example.dypreferred.ui.shoppingmember.dialog.MemVipDialog
import com.example.dypreferred.ui.shoppingmember.viewholder.MemShadowViewHolder
import com.example.dypreferred.ui.shoppingmember.viewholder.MemberTabViewHolder
import com.example.dypreferred.util.intentActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ShoppingMemberFragment :  AbstractDataBindingFragment<FragmentShoppingMemberBinding>() {
    /**
     * Prefix for the log lines written by the network callbacks and the tab setup.
     */
    var TAG = javaClass.name
    /**
     * Backs the two-column product grid; its contents are replaced on every successful products
     * response.
     */
    var memberAdapter = RegisterAdapter()

    //顶部tab
    var goodTabAdapter = RegisterAdapter()

    //标题
    var resultCategoryVip: MutableList<ResultCategoryVip> = mutableListOf()
    var resultChildren: MutableList<Children> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.fragment_shopping_member


    /**
     * The picker button is wired before the category request and does nothing until
     * resultCategoryVip has been filled.
     */
    override fun initView(savedInstanceState: Bundle?) {


        setStatusBarHeight(mViewBinding.memberTitle.clTitle)
        initTitle()
        initClick()
        initMemberData()
    }

    private fun  initMemberData(){
        initCategoryVip()
    }


    /**
     * 获取权益标题
     */
    private fun initCategoryVip() {
        // On success the categories are stored for the picker dialog, the tabs are built, and tab
        // 0 is selected, which also loads that tab's products.
        NetworkHelper.getDefault().categoryVip()
            .compose(RxHelper.observableIO2Main((requireContext())))
            .subscribe(object : MyObserver<List<ResultCategoryVip>>(requireContext(),false) {
                override fun onSuccess(result: List<ResultCategoryVip>) {
                    LogUtils.d(TAG + " ," + result)
                    resultCategoryVip = result.toMutableList()
                    initGoodTabAdapter(result)
                    changeTab(0)
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    fun initGoodTabAdapter(result: List<ResultCategoryVip>) {
        LogUtils.d(TAG + "," + result.size)
        // The tabs are built only when the first category has a non-empty name. Its children list
        // may be empty, in which case no products are requested here.
        if (result != null && !result.isEmpty() && result.get(0).cateName!=null&&!result.get(0).cateName!!.isEmpty()) {
            result.get(0).children.firstOrNull()?.let { initProducts(it.id) }

            var layoutManager = FlexboxLayoutManager(
                requireContext()
            )
            layoutManager.setFlexDirection(FlexDirection.ROW)
            layoutManager.setFlexWrap(FlexWrap.WRAP)
            mViewBinding.rvGoodsTab.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // A tap on a tab passes its adapter position to changeTab, which treats it as an index
            // into the flattened list of children.
            goodTabAdapter
                .register(
                    MemberTabViewHolder::class.java,
                    RegisterOnClick { view, i ->
                        changeTab(i)
                    }
                )
            goodTabAdapter.registerTo(mViewBinding.rvGoodsTab)
            LogUtils.d(TAG + ",+ " + result.size)
            // Each category's children are appended in order, so the tab list concatenates the
            // children of all categories; for example, categories with 3 and 2 children give tabs
            // 0 to 4, and tab 3 is the second category's first child.
            for (vip in result) {
                vip.children
                LogUtils.d(TAG + ",+ " + vip.children.size)
                if (vip.children.size > 4) {
                    vip.children.subList(0, 4)
                }
                goodTabAdapter.loadData(vip.children);
            }
        }
    }


    //切换标签，调用子接口
    fun changeTab(position: Int) {
        LogUtils.d("ClassNameTAG$"+","+position)
        // Sets selected on the Children item at position and clears it on all the others; items of
        // other types are left unchanged.
        goodTabAdapter.list.forEachIndexed { index, obj ->
            LogUtils.d("ClassNameTAG" + index + ",," + position)
            if (obj is Children) {
                obj.selected = index == position
                LogUtils.d("ClassNameTAG"+obj.selected)
            }
        }
        // The whole range is refreshed because the previously selected tab may be anywhere in the
        // list.
        goodTabAdapter.notifyItemRangeChanged(0, goodTabAdapter.itemCount)
        if (resultCategoryVip != null && !resultCategoryVip.isEmpty()) {
            goodTabAdapter.notifyItemRangeChanged(0, goodTabAdapter.itemCount)
            // The position indexes the tab adapter's list, not resultCategoryVip, so it has to be
            // a tab index, such as one from a tab tap or from the dialog callback.
            val obj: Any = goodTabAdapter.list.get(position)
            if (obj is Children) initProducts(obj.id)
        }
    }

    fun initMemberAdapter(result: List<ResultProducts>) {
        // The grid layout and click handler are set up again on each products response.
        mViewBinding.rvMem.layoutManager = GridLayoutManager(requireContext(), 2)
        memberAdapter
            .register(
                MemShadowViewHolder::class.java,
                RegisterOnClick { view, i ->
                    var idExt = (memberAdapter.list.get(i) as ResultProducts).id
                    // Opens the goods detail route with the tapped product's id wrapped in
                    // IntentGoodsData.
                    intentActivity("/classify/goods_detail","BAST", IntentGoodsData(idExt))
                }
            )
        memberAdapter.registerTo(mViewBinding.rvMem)
        // Clearing first means the grid holds only the most recent response's products instead of
        // accumulating them across tabs.
        memberAdapter.removeAllData()
        memberAdapter.loadData(result)
    }


    private fun initClick() {
        mViewBinding.ivSelect.multiClickListener {
            if(resultCategoryVip!=null &&!resultCategoryVip.isEmpty()) {
                // The dialog receives the category list and a vertical offset, and reports a
                // chosen index through the trailing lambda.
                MemVipDialog.ShowMemPickDialog(
                    requireContext(),
                    getStatusBarHeight()
                        .let {
                            // The offset is the title bar's bottom edge minus the status bar
                            // height; for example, a bottom of 200 px with a 60 px status bar
                            // gives 140.
                            mViewBinding.memberTitle.clTitle.bottom - it
                        },
                    resultCategoryVip!!
                )  {
                    // The chosen index is scrolled into view first and then selected, which also
                    // reloads the product grid.
                    mViewBinding.rvGoodsTab.scrollToPosition(it)
                    changeTab(it)
                }
            }
        }
    }


    /**
     * 根据子分类id,获取权益内商品列表
     */

    fun initProducts(it:Int) {
        // Only the child category id varies between requests; it is sent as a string alongside
        // otherwise fixed arguments.
        var childrenId = it.toString()

        NetworkHelper.getDefault().products(
            0,
            "",
            1,
            "0",
            1,
            "",
            "",
            childrenId,
            "",
            "1"
        )
            .compose(RxHelper.observableIO2Main((requireContext())))
            .subscribe(object : MyObserver<List<ResultProducts>>(requireContext(),false) {
                override fun onSuccess(result: List<ResultProducts>) {
                    LogUtils.d(TAG + " ," + result)
                    initMemberAdapter(result)
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun initTitle() {
        mViewBinding.memberTitle.apply {
            tvTitle.text = getString(R.string.mem_title)
            tvTitle.setTextColor(requireContext().getColorRes(R.color.white))
            clTitle.background = requireContext().getDrawable(R.color.member_bg_title)
        }
    }



}
