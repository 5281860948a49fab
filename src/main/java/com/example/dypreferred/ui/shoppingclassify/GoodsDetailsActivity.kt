/*
 * Shows one product's details screen. The router-injected bast supplies the product id, and
 * initView starts requests for the detail, poster image, review count and first reviews, each
 * filling its own views from its callback. The detail response is the hub: it sets resultProducts,
 * productId, the banner images, prices, the HTML description and productValue, and it starts the
 * recommendation request. The spec dialog passes a chosen SKU key to initProductValue, which sets
 * uniqueId, and cartAdd sends nothing until uniqueId is non-empty. A four-entry tab strip and the
 * NestedScrollView stay in step through section offsets that initHeight recomputes, while
 * collecting toggles between add and delete requests based on isUserCollect.
 */
package com.example.dypreferred.ui.shoppingclassify

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebSettings
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import bean.IntentGoodsData
import bean.reuslt.ResultCartAdd
import bean.reuslt.ResultCustomerInfo
import bean.reuslt.ResultProductDetail
import bean.reuslt.ResultProducts
import bean.reuslt.ResultReply
import bean.reuslt.ResultReplyConfig
import bean.reuslt.ResultReplyListData
import bean.send.SendCartAdd
import bean.send.SendCollectAdd
import bean.send.SendCollectDelId
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.fastjson.JSON
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.base.AppContext
import com.example.baseui.ex.setUrl
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.dialog.EverythingDialogFragment
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.MyApplication
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityGoodsDetailsBinding
import com.example.dypreferred.ui.shoppingclassify.bean.GoodDetailTitleName
import com.example.dypreferred.ui.shoppingclassify.dialog.PickDialog
import com.example.dypreferred.ui.shoppingclassify.viewholder.AppraiseContentViewHolder
import com.example.dypreferred.ui.shoppingclassify.viewholder.DetailsGoodsViewHolder
import com.example.dypreferred.ui.shoppingclassify.viewholder.GoodDetailTextViewHolder
import com.example.dypreferred.ui.shoppingmall.adapter.ImageAdapter
import com.example.dypreferred.util.initFlexboxAdapter
import com.example.dypreferred.util.initGridLayoutAdapter
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.ex.context
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.youth.banner.indicator.CircleIndicator
import java.math.BigDecimal

/**
 *@Desc: 商品详情页
 */
class GoodsDetailsActivity : AbstractDataBindingActivity<ActivityGoodsDetailsBinding>() {
    /**
     * Prefix for every log line in this screen; holds the full class name.
     */
    val TAG = javaClass.name

    /**
     * Filled by router injection under the key BAST. Every request that needs the product id reads
     * it here, and productDetail, productPoster and both reply requests do nothing when it is
     * null.
     */
    @Autowired(name = "BAST")
    @JvmField
    var bast: IntentGoodsData? = null
    /**
     * Set only by productDetail's success callback; toDialog does nothing until it is set, so the
     * spec picker cannot open before the detail has loaded.
     */
    var resultProducts: ResultProductDetail? = null
    var resultReplyList: ResultReplyListData? = null
    var gson =
        GsonBuilder().disableHtmlEscaping()
            .create()
    /**
     * Banner image URLs. initBanner(list, image) may replace this list with a new one, which is
     * why the banner adapter is rebuilt from the field each time.
     */
    var images = mutableListOf<String>()
    var imagesDrawable = mutableListOf<Drawable>()
    var goodDetailTitleNames = mutableListOf<GoodDetailTitleName>()
    /**
     * Taken from the first productAttr entry of the detail response and sent with every cart add;
     * stays 0 until the detail loads.
     */
    var productId = 0
    var goodsDetailTitleAdapter: RegisterAdapter = RegisterAdapter()
    var goodsAppraiseAdapter: RegisterAdapter = RegisterAdapter()
    var goodsSeeAppraiseAdapter: RegisterAdapter = RegisterAdapter()
    /**
     * Product id as text, rewritten from bast before each collect add or delete request.
     */
    var id: String = ""
    /**
     * Identifier of the chosen SKU, read from productValue. Empty means no spec is chosen, and
     * cartAdd stops with a toast in that case.
     */
    var uniqueId: String = ""
    var category: String = ""
    /**
     * Cleared and refilled with the single current id before each collect add, so that request
     * always carries exactly one id.
     */
    var ids: MutableSet<String> = mutableSetOf()
    var idsDel: MutableSet<String> = mutableSetOf()
    /**
     * Starts from the detail's userCollect flag and changes only when a collect request succeeds
     * or reports code 200, so it decides whether the next tap adds or deletes.
     */
    var isUserCollect = false
    var limit = 10
    var page = 1

    //标题高度
    var titleHeight = 0

    //评价高度
    var appraiseHeight = 0

    //详情高度
    var detailHeight = 0

    //推荐高度
    var recommendHeight = 0

    /**
     * Detail JSON keyed by SKU key; each value is an object whose unique and otPrice entries
     * initProductValue reads.
     */
    var productValue: JsonObject? = null
    /**
     * Order matters here: initBanner and initDetailAdapter both call initData, so the tab list
     * that the adapter loads is freshly built with only the first tab selected.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.ivDetailShard.visibility = View.GONE
        initTitle()
        initGoodsDetailData()
        initBanner()
        initDetailAdapter()
        initClick()
    }

    /**
     * Starts all first-screen requests together. Only the recommendation request waits, because
     * productDetail starts it once the detail's keyword and category are known.
     */
    private fun initGoodsDetailData() {
        LogUtils.d(TAG + "," + bast)
        productDetail()
        productPoster()
        initReplyConfig()
        initReplyList()
    }

    /**
     * @Desc:商品热门搜索详情接口
     */
    private fun productHot(integral: Int, keyword: String, cateId: String) {
        // Recommendations come back as a plain list and replace the grid's contents; a failure
        // shows the server message and leaves the grid as it was.
        NetworkHelper.getDefault()
            .productHot(integral, keyword, 10, null, 1, null, null, cateId, null)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<List<ResultProducts>>(this, false) {
                override fun onSuccess(result: List<ResultProducts>) {
                    initGoodsSeeAdapter(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * A new two-column grid adapter is built and stored on each call, replacing the field's
     * previous adapter instead of appending to it.
     */
    private fun initGoodsSeeAdapter(result: List<ResultProducts>) {
        goodsSeeAppraiseAdapter =
            context.initGridLayoutAdapter(
                mViewBinding.rvGoodsSee, 2,
                RegisterItem(DetailsGoodsViewHolder::class.java)
            )
        goodsSeeAppraiseAdapter.loadData(result)
    }

    /**
     *@Desc:获取评论回复
     */
    private fun initReplyList() {
        // Skipped entirely when bast is null; results go to initAppraiseAdapter, which ignores an
        // empty list.
        bast?.let {
            NetworkHelper.getDefault()
                .replyList(it.id, 2, 1, 0)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(object : MyObserver<List<ResultReply>>(this, false) {
                    override fun onSuccess(result: List<ResultReply>) {
                        LogUtils.d("$TAG initReplyList,$result ")
                        initAppraiseAdapter(result)
                    }

                    override fun onFailure(code: Int, errorMsg: String) {
                        LogUtils.d(TAG + code + " + " + errorMsg)
                        ToastUtil.shortToast(errorMsg)
                    }
                })
        }
    }

    /**
     *@Desc:获取评论回复详情
     */
    private fun initReplyConfig() {
        bast?.let {
            NetworkHelper.getDefault()
                .replyConfig(it.id)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(object : MyObserver<ResultReplyConfig>(this, false) {
                    override fun onSuccess(result: ResultReplyConfig) {
                        // Only the total count from the config is shown, inside the review tab
                        // heading.
                        mViewBinding.tvAppraise.text = "评价（${result.sumCount})"
                    }

                    override fun onFailure(code: Int, errorMsg: String) {
                        LogUtils.d(TAG + code + " + " + errorMsg)
                        ToastUtil.shortToast(errorMsg)
                    }
                })
        }
    }

    /**
     * A null or empty list leaves the review section untouched. Otherwise the old rows are removed
     * before loading, so repeated calls show only the latest result and never an accumulation.
     */
    private fun initAppraiseAdapter(result: List<ResultReply>?) {
        if (!result.isNullOrEmpty()) {
            resultReplyList?.resultReplyList = result
            mViewBinding.rvAppraise.layoutManager = LinearLayoutManager(MyApplication.context)
            goodsAppraiseAdapter.register(AppraiseContentViewHolder::class.java)
            goodsAppraiseAdapter.registerTo(mViewBinding.rvAppraise)
            goodsAppraiseAdapter.removeAllData()
            goodsAppraiseAdapter.loadData(result)
        }
    }

    /**
     * Section offsets come from laid-out views, so they only hold real values after layout; for
     * that reason this runs on every scroll event and every tab tap, not once at start. Each
     * offset is the section top minus the title bar height: a title height of 120 and an appraise
     * tab top of 900 give appraiseHeight 780.
     */
    private fun initHeight() {    //标题高度
        titleHeight = mViewBinding.clTitle.height
        //计算各个模块的高度
        appraiseHeight = mViewBinding.clAppraiseTab.top - titleHeight
        detailHeight = mViewBinding.llDetailTab.top - titleHeight
        recommendHeight = mViewBinding.llFifthSee.top - titleHeight
        LogUtils.d(
            "detailHeight" + mViewBinding.clTitle.bottom + " "
                    + detailHeight + " " + recommendHeight + " " + titleHeight
        )
    }

    /**
     * Attaches the listeners for back, customer service, spec selection, cart and collect, and
     * hides the brand icon and text.
     */
    private fun initClick() {
        mViewBinding.ivDetailBack.multiClickListener { finish() }
        initTitleIcon()
        mViewBinding.tvAddCart.multiClickListener { ToastUtil.shortToast("加入") }
        mViewBinding.ivBrand.visibility = View.GONE
        mViewBinding.tvBrand.visibility = View.GONE
        mViewBinding.ivServer.multiClickListener { toServer() }
        mViewBinding.tvGoodsStyle.multiClickListener { toDialog() }
        mViewBinding.entre.multiClickListener { toDialog() }
        mViewBinding.ivCart.multiClickListener { toCart() }
        // The icon is made unclickable before the request and re-enabled in both callbacks, so a
        // second tap cannot send a duplicate add or delete while one is in flight.
        mViewBinding.ivDetailCollect.multiClickListener { view ->
            view.isClickable = false
            resultProducts.let {
                // isUserCollect picks the request: a product already collected gets a delete, any
                // other gets an add.
                if (isUserCollect) {
                    collectDel()
                } else {
                    collectAdd()
                }
            }
        }
        mViewBinding.tvAddCart.multiClickListener { toDialog() }
        mViewBinding.tvBuy.multiClickListener { }
    }

    private fun toCart() {
        intentActivity("/goods/cart")
    }

    private fun initTitleIcon() {
        mViewBinding.ivDetailTitle.setImageDrawable(getDrawable(R.drawable.ic_detail_server))
        mViewBinding.ivDetailTitle.multiClickListener { toServer() }
    }

    /**
     * Does nothing before the detail has loaded. The dialog callback writes the chosen SKU key to
     * the spec label, and an empty key clears uniqueId and restores the prompt text, so cartAdd
     * then refuses. initProductValue must run before cartAdd because it sets uniqueId for the
     * chosen key, and the dialog is passed on so that it is dismissed only after a successful add.
     */
    private fun toDialog() {
        resultProducts?.let {
            PickDialog.showPickGoodsDialog(context, it) { count, skuKey, dialog ->
                mViewBinding.tvGoodsStyle.text = skuKey
                if (skuKey.isEmpty()) {
                    uniqueId = ""
                    mViewBinding.tvGoodsStyle.text = "请选择商品规格"
                }
                initProductValue(skuKey)
                cartAdd(count, dialog)
            }
        }
    }

    /**
     * Asks the server for the service account first. Its uid is stored as the service session id
     * and then used as the peer account for the chat page, so the chat opens only after this
     * request succeeds.
     */
    private fun toServer() {
        NetworkHelper.getDefault().get_customer_info()
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultCustomerInfo>(this, false) {
                override fun onSuccess(result: ResultCustomerInfo) {
                    LogUtils.d("$TAG resultUserInfoMineFragment + $result")
                    AppContext.setServiceSessionId(result.uid.toString())
                    XKitRouter.withKey("imkit://chat/p2pChat.page")
                        .withParam(
                            "chat_account_id",
                            result.uid.toString()
                        )
                        .withContext(this@GoodsDetailsActivity)
                        .navigate()
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     *@Desc:加入到购物车
     */
    private fun cartAdd(count: Int, dialog: EverythingDialogFragment?) {
        // Without a chosen spec there is no uniqueId to send, so the request is never made.
        if (uniqueId.isEmpty()) {
            ToastUtil.shortToast("请选择商品规格")
            return
        }
        // Counts above 20 are sent as 1: a count of 25 sends 1, while 3 sends 3 and 20 sends 20.
        val num = if (count > 20) 1 else count
        // productId comes from the detail response and uniqueId from initProductValue; every other
        // argument is fixed.
        NetworkHelper.getDefault().cartAdd(
            SendCartAdd(0, num, 0, 0, productId, 0, uniqueId)
        )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultCartAdd>(this, false) {
                override fun onSuccess(result: ResultCartAdd) {
                    LogUtils.d(TAG + result)
                    dialog?.dismiss()
                    ToastUtil.shortToast("加入购物车成功")
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // A failure that reports code 200 shows no toast and leaves the dialog open;
                    // any other code shows the server message.
                    if (code != 200) {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     *@Desc:根据商品Id收藏
     */
    private fun collectAdd() {
        // The id is read again from bast on each tap instead of being kept from an earlier
        // request.
        id = bast?.id.toString()
        ids.clear()
        ids.add(id)
        NetworkHelper.getDefault().collectAdd(
            SendCollectAdd(
                "collect",
                ids
            )
        )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<Boolean>(this, false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d(TAG + result)
                    ToastUtil.shortToast("收藏成功")
                    //收藏图标样式
                    mViewBinding.ivDetailCollect.setImageDrawable(
                        getDrawable(R.drawable.ic_detail_collect_ed)
                    )
                    isUserCollect = true
                    mViewBinding.ivDetailCollect.isClickable = true
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    mViewBinding.ivDetailCollect.isClickable = true
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // Code 200 in the failure path updates the same state as onSuccess, so either
                    // path leaves the icon and isUserCollect showing "collected".
                    if (code == 200) {
                        ToastUtil.shortToast("收藏成功")
                        //收藏图标样式
                        mViewBinding.ivDetailCollect.setImageDrawable(
                            getDrawable(R.drawable.ic_detail_collect_ed)
                        )
                        isUserCollect = true
                    } else {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     *@Desc: 取消收藏
     */
    private fun collectDel() {
        // Follows the same steps as collectAdd, but the delete request carries the single id
        // string, and success switches the icon back to the uncollected drawable.
        id = bast?.id.toString()
        idsDel.clear()
        idsDel.add(id)
        NetworkHelper.getDefault().collectDel(
            SendCollectDelId(
                "collect",
                id
            )
        )
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<Boolean>(this, false) {
                override fun onSuccess(result: Boolean) {
                    LogUtils.d(TAG + result)
                    ToastUtil.shortToast("取消成功")
                    //图标样式
                    mViewBinding.ivDetailCollect.setImageDrawable(
                        getDrawable(R.drawable.ic_detail_collect)
                    )
                    isUserCollect = false
                    mViewBinding.ivDetailCollect.isClickable = true
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    mViewBinding.ivDetailCollect.isClickable = true
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    // As in collectAdd, code 200 on this path updates the icon and isUserCollect
                    // exactly as success does.
                    if (code == 200) {
                        ToastUtil.shortToast("取消成功")
                        //图标样式
                        mViewBinding.ivDetailCollect.setImageDrawable(
                            getDrawable(R.drawable.ic_detail_collect)
                        )
                        isUserCollect = false
                    } else {
                        ToastUtil.shortToast(errorMsg)
                    }
                }
            })
    }

    /**
     * Returns at once when bast is null. On success it fills most of the page and sets the state
     * that later steps need: resultProducts for the dialog, productId for cart adds, productValue
     * for SKU lookup and isUserCollect for the collect toggle.
     */
    private fun productDetail() {
        val b = bast ?: return
        NetworkHelper.getDefault().productDetail(b.id)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<ResultProductDetail>(this, false) {
                override fun onSuccess(result: ResultProductDetail) {
                    LogUtils.d(TAG + ",goodListTAG" + result.productValue)
                    resultProducts = result
                    initBanner(result.storeInfo.sliderImageArr, result.storeInfo.sliderImage)
                    // Takes the product id from the first attribute entry, so the response must
                    // carry at least one attribute.
                    productId = result.productAttr[0].productId
                    //加入U会员预计省*价格
                    val cache = BigDecimal(result.storeInfo.otPrice)
                        .subtract(BigDecimal(result.storeInfo.vipPrice))
                    // The saving is otPrice minus vipPrice, computed with BigDecimal from the
                    // price strings so decimals stay exact: 99.00 and 89.50 give 9.50. Both
                    // strings must parse as numbers for the constructor to succeed.
                    mViewBinding.tvCheap.text = "加入U会员预计再省￥${cache}，点击加入>"
                    //品牌描述
                    mViewBinding.tvDetail.text = result.storeInfo.storeName
                    //已售
                    mViewBinding.tvSaled.text = "已售${result.storeInfo.sales}件"
                    //售价
                    mViewBinding.tvPrice.text = result.storeInfo.price

                    mViewBinding.tvGoodsFreigh.text = result.tempName
                    productValue = result.productValue
                    initWebView(result.storeInfo.description)
                    // Recommendations are requested only from here, after the detail supplies the
                    // integral flag, the keyword and the category id.
                    productHot(
                        result.storeInfo.isIntegral,
                        result.storeInfo.keyword, result.storeInfo.cateId
                    )
                    //收藏
                    if (result.storeInfo.userCollect) {
                        // The initial collect state comes from the server, so the icon and
                        // isUserCollect agree before any tap.
                        isUserCollect = true
                        mViewBinding.ivDetailCollect.setUrl(getDrawable(R.drawable.ic_detail_collect_ed))
                    } else {
                        isUserCollect = false
                        mViewBinding.ivDetailCollect.setUrl(getDrawable(R.drawable.ic_detail_collect))
                    }
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    /**
     * The description is product HTML shown inside the page. Wide viewport together with overview
     * mode fits the page to the WebView width, and script and DOM storage are enabled for the
     * loaded content.
     */
    private fun initWebView(description: String) {  //绑定数据
        val webSettings: WebSettings = mViewBinding.wbBigGoodShows.settings
        //设置文本编码
        webSettings.defaultTextEncodingName = "utf-8"
        //设置自适应屏幕
        // 两者合用 将图片调整到适合webView的大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.useWideViewPort = true
        webSettings.javaScriptEnabled = true
        //缩放至屏幕大小
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        // The HTML is passed as base64 so that characters such as # and % need no escaping;
        // toByteArray encodes as UTF-8, which matches the default encoding set above.
        val encodedHtml =
            Base64.encodeToString(description.toByteArray(), Base64.NO_PADDING)
        mViewBinding.wbBigGoodShows.loadData(encodedHtml, "text/html", "base64")
    }

    /**
     *@Desc:从 productValue 中取出所选规格的 unique 和 otPrice
     */
    private fun initProductValue(skuKey: String) {
        // Scans the SKU map and reads only the entry whose key equals skuKey. For skuKey "Red,L"
        // and an entry {"unique":"a1","otPrice":"59"}, uniqueId becomes "a1" and the price label
        // shows 59. When no key matches, uniqueId keeps its earlier value and the price stays
        // unchanged.
        LogUtils.d("initProductValue -productValue-$productValue")
        LogUtils.d("initProductValue -sku-$skuKey")
        println("这个是用JSON类来解析JSON字符串!!!")
        // productValue is turned back into JSON text and parsed again, and the result is cast to a
        // map, so productValue must hold a JSON object.
        val par = JSON.parse(productValue.toString())
        //解析为Map[String,Object]
        val maps: Map<*, *> = par as Map<*, *>
        LogUtils.d("initProductValue -mapsvalue---$maps")
        for (entry in maps) {
            val (key, value) = entry
            println("$key     $entry")
            if (key == skuKey) {
                val attItems = value as Map<*, *>
                for ((key11, value1) in attItems) {
                    LogUtils.d("initProductValue -skuKey value---$value1")
                    if (key11 == "unique") {
                        LogUtils.d("initProductValue -unique value---$value1")
                        uniqueId = value1.toString()
                    }
                    if (key11 as String == "otPrice") {
                        LogUtils.d("initProductValue -otPrice value---$value1")
                        mViewBinding.tvPrice.text = value1.toString()
                    }
                }
            }
            LogUtils.d("initProductValue - uniqueId value---$uniqueId")
        }
    }

    /**
     * A null or empty slider list falls back to the single sliderImage; otherwise the field is
     * replaced by a copy of the list. The banner is then rebuilt over the current field.
     */
    private fun initBanner(sliderImageAttr: List<String>?, sliderImage: String) {
        images.clear()
        if (sliderImageAttr.isNullOrEmpty()) {
            images.add(sliderImage)
        } else {
            images = sliderImageAttr.toMutableList()
        }
        initBanner()
    }

    /**
     *@Desc: 生成商品海报
     */
    private fun productPoster() {
        // Returns when bast is null. A failure only logs, so the poster view keeps whatever it
        // showed before.
        val b = bast ?: return
        NetworkHelper.getDefault().productPoster(b.id)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : MyObserver<String>(this, false) {
                override fun onSuccess(result: String) {
                    LogUtils.d(TAG + result)
                    mViewBinding.ivBigGoodShows.setUrl(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG + code + " + " + errorMsg)
                }
            })
    }

    /**
     * A tab tap recomputes the section offsets before scrolling, so each tap uses positions from
     * the current layout.
     */
    private fun initDetailAdapter() {
        initData()
        goodsDetailTitleAdapter =
            context.initFlexboxAdapter(
                mViewBinding.rvGoodsTitle,
                RegisterItem(GoodDetailTextViewHolder::class.java)
            ) { _, position ->
                initHeight()
                changeTab(position, true)
            }
        goodsDetailTitleAdapter.registerTo(mViewBinding.rvGoodsTitle)
        goodsDetailTitleAdapter.removeAllData()
        goodsDetailTitleAdapter.loadData(goodDetailTitleNames)
    }

    /**
     * isTrue separates the two callers. A tab tap passes true and scrolls to the section, while
     * the scroll listener passes false and only moves the highlight, so scrolling never sets off
     * another scroll. Position 0 goes to the top, 1 to reviews, 2 to details and 3 to
     * recommendations; any other position scrolls nowhere and leaves no tab selected.
     */
    private fun changeTab(position: Int, isTrue: Boolean) {
        if (isTrue) {
            when (position) {
                0 -> mViewBinding.nsTitle.smoothScrollTo(0, 0)
                1 -> {
                    mViewBinding.nsTitle.smoothScrollTo(0, appraiseHeight)
                }
                2 -> {
                    mViewBinding.nsTitle.smoothScrollTo(0, detailHeight)
                }
                3 -> {
                    mViewBinding.nsTitle.smoothScrollTo(0, recommendHeight)
                }
            }
        }
        // Marks only the item at position as selected, then redraws every row.
        for ((i, item) in goodsDetailTitleAdapter.list.withIndex()) {
            LogUtils.d("ClassNameTAG$i,,$position")
            if (item is GoodDetailTitleName) {
                item.selected = i == position
                LogUtils.d("ClassNameTAG" + item.selected)
            }
        }
        goodsDetailTitleAdapter.notifyItemRangeChanged(
            0, goodsDetailTitleAdapter.itemCount
        )
    }

    /**
     * Also rebuilds the tab title list through initData. A fresh ImageAdapter over images is
     * attached on each call, so a replaced images list is picked up.
     */
    private fun initBanner() {
        initData()
        mViewBinding.bannerGood.addBannerLifecycleObserver(this)
            .setAdapter(ImageAdapter(images))
            .indicator = CircleIndicator(MyApplication.context)
    }

    /**
     * The search box is made unfocusable and unclickable so that a tap on its container opens the
     * classify search page instead of editing text here.
     */
    private fun initTitle() {
        setStatusBarHeight(mViewBinding.clTitleBar)
        mViewBinding.inSearch.etSearch.isClickable = false
        mViewBinding.inSearch.etSearch.isFocusable = false
        mViewBinding.inSearch.btnSearch.isClickable = false
        mViewBinding.inSearch.clInSearch.multiClickListener { intentActivity("/goods/classify_show") }
        mViewBinding.groupTitle.visibility = View.GONE
        mViewBinding.vBg.visibility = View.VISIBLE
        // Maps the scroll position to a tab using half-open ranges. With appraiseHeight 780,
        // detailHeight 1600 and recommendHeight 2400, scrollY 500 selects tab 0, 1000 selects tab
        // 1, 2000 selects tab 2, and 2400 or more selects tab 3. Anything outside the first three
        // ranges falls to tab 3, including an empty range when the offsets are not in increasing
        // order.
        mViewBinding.nsTitle.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                initHeight()
                val titleBottom = mViewBinding.clTitle.bottom
                LogUtils.d(
                    "GoodsTAG" + scrollY + " + " +
                            detailHeight
                )
                when {
                    scrollY in 0 until appraiseHeight -> {
                        changeTab(0, false)
                    }
                    scrollY in appraiseHeight until detailHeight -> {
                        changeTab(1, false)
                    }
                    scrollY in detailHeight until recommendHeight -> {
                        changeTab(2, false)
                    }
                    else -> {
                        changeTab(3, false)
                    }
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_details
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    /**
     * Creates a new list on each call instead of clearing the old one. It holds four tabs in
     * scroll order with only the first selected, and that order must match the positions changeTab
     * handles.
     */
    private fun initData() {
        goodDetailTitleNames = mutableListOf()
        val t = GoodDetailTitleName()
        val p = GoodDetailTitleName()
        val c = GoodDetailTitleName()
        val r = GoodDetailTitleName()
        t.goodDetailTitle = "商品"
        t.selected = true
        p.goodDetailTitle = "评价"
        p.selected = false
        c.goodDetailTitle = "详情"
        c.selected = false
        r.goodDetailTitle = "推荐"
        r.selected = false
        goodDetailTitleNames.add(t)
        goodDetailTitleNames.add(p)
        goodDetailTitleNames.add(c)
        goodDetailTitleNames.add(r)
    }

    private fun initTestData() {
        images.add("https://ae01.alicdn.com/kf/U8f29046315a345b488a91f19e0691d7bx.jpg")
        images.add("https://ae01.alicdn.com/kf/U8f29046315a345b488a91f19e0691d7bx.jpg")
        val testDrawable = resources.getDrawable(R.drawable.good1)
        imagesDrawable.add(testDrawable)
        imagesDrawable.add(testDrawable)
    }

    /**
     * Opens the full review list with the product id under the key goods; nothing happens when
     * bast is null.
     */
    fun appraiseClick(view: View) {
        bast?.let {
            intentActivity("/classify/appraise_all", "goods", it.id)
        }
    }
}
