/*
 * Builds the shopping-mall home screen: it wires the search, cart and back-press listeners, then
 * starts three loads for the home index data, the goods grid and the category tabs. The index
 * response fans out into the banner, subsidy row, day-per row and goods grid. Data is first stored
 * in fields (images, benefitList, bastList), and the parameterless builders read those fields, so
 * each setter must assign its field before calling its builder. Tab selection lives in each
 * CategoryListData's selected flag, which changeTab rewrites. Each network failure is logged and
 * shown as a toast.
 */
package com.example.dypreferred.ui.shoppingmall

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.BenefitList
import bean.CombinationList
import bean.FirstList
import bean.reuslt.Bast
import bean.reuslt.Benefit
import bean.reuslt.CategoryListData
import bean.reuslt.Combination
import bean.reuslt.First
import bean.reuslt.LikeInfo
import bean.reuslt.ResultIndex
import bean.reuslt.Seckill
import com.alibaba.android.arouter.launcher.ARouter
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.aracoix.register.RegisterOnClick
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.RouterConstants
import com.example.baseui.util.launch
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingFragment
import com.example.dypreferred.databinding.FragmentShoppingMallBinding
import com.example.dypreferred.ui.shoppingmall.adapter.ImageAdapter
import com.example.dypreferred.ui.shoppingmall.viewholder.DayPerItemViewHolder
import com.example.dypreferred.ui.shoppingmall.viewholder.GoodsTabViewHolder
import com.example.dypreferred.ui.shoppingmall.viewholder.GoodsViewHolder
import com.example.dypreferred.ui.shoppingmall.viewholder.SubsidyViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.initFlexboxAdapter
import com.example.dypreferred.util.initHorizontalAdapter
import com.example.dypreferred.util.intentActivity
import com.youth.banner.indicator.CircleIndicator

class HomeFragment : AbstractDataBindingFragment<FragmentShoppingMallBinding>() {
    var TAG:String? = javaClass.name
    /**
     * Number of banner entries actually shown, capped at five by initBanner(likeInfo).
     */
    var bannerCount: Int = 0
    /**
     * Banner image strings, cleared and refilled on each index response and then handed to
     * ImageAdapter.
     */
    var images = mutableListOf<String>()
    var benefitList: List<Benefit> = ArrayList()
    var bastList: List<Bast> = ArrayList()
    val subsidyAdapter: RegisterAdapter = RegisterAdapter()
    /**
     * Declared var because initGoods() replaces it with a fresh adapter on every call.
     */
    var goodsAdapter: RegisterAdapter = RegisterAdapter()
    /**
     * Replaced by initClassifyName; changeTab always works on the current instance's list.
     */
    var classifyNameAdapter: RegisterAdapter = RegisterAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_shopping_mall
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtils.d("HOmeTag1")
        setStatusBarHeight()
        initListener()
        launch {
            initHome()
        }
        // This first grid build uses bastList as it stands, which is empty until the index
        // response reaches initGoods(bast).
        launch {
            initGoods()
        }
        launch {
            initClassifyData()
        }
    }

    private fun initClassifyData() {
        NetworkHelper.getDefault().category()
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<MutableList<CategoryListData>>(requireContext(), false) {
                // The category list goes straight into the tab strip; nothing is cached here.
                override fun onSuccess(result: MutableList<CategoryListData>) {
                    LogUtils.d(TAG+result)
                    initClassifyName(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG+code+" + "+errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }


    fun initClassifyName(categoryList: List<CategoryListData>) {
        // With no item animator, the full-range refresh in changeTab rebinds the tabs without
        // change animations.
        mViewBinding.rvGoodsTab.itemAnimator = null
        // The first tab starts selected; an empty list selects nothing.
        categoryList.firstOrNull()?.selected = true
        // A tab tap passes its adapter position to changeTab, which moves the selected flag there.
        classifyNameAdapter = requireContext().initFlexboxAdapter(
            mViewBinding.rvGoodsTab, RegisterItem(GoodsTabViewHolder::class.java)
        ) { v, pos ->
            changeTab(pos)
        }
        classifyNameAdapter.loadData(categoryList)
    }


    private fun initHome() {
        initSearchKeyWord()
        initHomeData()
    }

    private fun initHomeData() {
        NetworkHelper.getDefault().index()
            .compose(RxHelper.observableIO2Main(requireContext()))
            .subscribe(object : MyObserver<ResultIndex>(requireContext(), false) {
                // All four sections come from this one response, and each builds its own
                // RecyclerView or banner.
                override fun onSuccess(loginResult: ResultIndex) {
                    LogUtils.d(TAG+" ,"+loginResult.likeInfo.toString())
                    initBanner(loginResult.likeInfo)
                    initSubsidy(loginResult.benefit)
                    initDayPer(loginResult.seckillList, loginResult.combinationList, loginResult.firstList, loginResult);
                    initGoods(loginResult.bastList)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG+code+" + "+errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * 商品版块
     * */
    fun initGoods(bast: List<Bast>) {
        // toMutableList makes a new list, so the grid does not share the response's list object.
        bastList = bast.toMutableList()
        initGoods()
    }

    fun initDayPer(
        seckillList: MutableList<Seckill>,
        combinationList: MutableList<Combination>,
        firstList: List<First>,
        loginResult: ResultIndex
    ) {
        requireContext().initHorizontalAdapter(
            mViewBinding.rvDayPer,
            RegisterItem(DayPerItemViewHolder::class.java)
        ).loadData(firstList)
        // The day-per entry wraps both lists in FirstList and CombinationList so they can travel
        // through withSerializable to the routed screen.
        mViewBinding.tvPer.multiClickListener {
            ARouter.getInstance().build(RouterConstants.MALL_DAY_PER).withSerializable("firstList", FirstList(firstList))
                .withSerializable("combinationList", CombinationList(combinationList)).navigation()
        }
    }

    /**
     *  补贴
     * */
    fun initSubsidy(benefit: MutableList<Benefit>) {
        // The list is stored first because initSubsidy() and its click handler both read
        // benefitList.
        benefitList = benefit.toMutableList()
        initSubsidy()

    }

    /**
     *  banner
     * */
    fun initBanner(likeInfo: MutableList<LikeInfo>) {
        images.clear()
        // This is min(size, 5): 8 items give 5, and 3 items give 3. An empty list gives 0, so
        // subList(0, 0) adds nothing.
        bannerCount = if (!likeInfo.isNullOrEmpty() && likeInfo.size > 5) 5 else likeInfo.size
        for (item in likeInfo.subList(0, bannerCount)) {
            images.add(item.image)
        }
        initBanner()
    }

    private fun initListener() {
        mViewBinding.includeSearch.etSearch.isClickable = false
        mViewBinding.includeSearch.btnSearch.isClickable = false
        // The whole search bar acts as one button that opens the classify route, while the field
        // and button themselves are marked non-clickable.
        mViewBinding.includeSearch.clSearch.multiClickListener {
            intentActivity("/goods/classify_show")
        }
        mViewBinding.ivCart.multiClickListener {
            intentActivity("/goods/cart")
        }
        //监听返回键, 防止退出
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            })
    }


    private fun initGoodsOld() {
        initData()
        mViewBinding.rvGoods.layoutManager = GridLayoutManager(requireContext(), 2)
        goodsAdapter.register(GoodsViewHolder::class.java)
        goodsAdapter.registerTo(mViewBinding.rvGoods)
        goodsAdapter.removeAllData()
        goodsAdapter.loadData(bastList)
    }

    private fun initGoods() {
        initData()
        // initAdapter supplies a new adapter bound to rvGoods, and goodsAdapter is reassigned to
        // it.
        goodsAdapter = requireContext().initAdapter(
            mViewBinding.rvGoods,
            RegisterItem(GoodsViewHolder::class.java)
        )
        goodsAdapter.loadData(bastList)

    }


    private fun initSubsidy() {
        initData()
        mViewBinding.rvSubsidy.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Every subsidy item opens the same screen with the full benefitList, whatever position
        // was tapped.
        subsidyAdapter.register(SubsidyViewHolder::class.java, RegisterOnClick { v, pos ->
            intentActivity(
                "/mall/subsidy",
                "/mall/subsidy",
                BenefitList(benefitList)
            )
        })
        subsidyAdapter.registerTo(mViewBinding.rvSubsidy)
        subsidyAdapter.loadData(benefitList)
    }

    private fun initBanner() {
        initData()
        // The lifecycle observer lets the banner follow this fragment's lifecycle. The adapter
        // reads the images list filled by initBanner(likeInfo).
        mViewBinding.bannerGood
            .addBannerLifecycleObserver(this)
            .setAdapter(ImageAdapter(images))
            .setIndicator(CircleIndicator(requireContext()))
    }

    private fun changeTab(position: Int) {
        LogUtils.d("ClassNameTAG$," + position)
        // Only the CategoryListData at the tapped index ends up selected. For example, with
        // position 2, index 2 becomes true and all the others become false.
        classifyNameAdapter.list.forEachIndexed { index, it ->
            LogUtils.d("ClassNameTAG" + index + ",," + position)
            if (it is CategoryListData) {
                it.selected = index == position
                LogUtils.d("ClassNameTAG" + it.selected)
            }
        }
        // The whole range is refreshed because both the old and the new selection change, and only
        // the new position is known here.
        classifyNameAdapter.notifyItemRangeChanged(0, classifyNameAdapter.itemCount)
    }

    private fun initData() {

    }

    private fun initSearchKeyWord() {

    }


}
