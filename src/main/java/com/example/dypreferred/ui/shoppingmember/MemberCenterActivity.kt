/*
 * Builds a member center screen with a title bar, a level card carrying a highlighted upgrade
 * message, and three lists filled from data built in this class. initView runs these steps in a
 * fixed order. Each list's setup first rebuilds its backing list, then creates an adapter through
 * initAdapter or initGridLayoutAdapter, then loads the list into it. The purchase grid keeps a
 * single selected entry: each tap goes through initBuyAdapter(position), which flags only the
 * tapped item and redraws every row.
 */
package com.example.dypreferred.ui.shoppingmember

import android.annotation.SuppressLint
import android.os.Bundle
import bean.IntentFragmentData
import bean.viewholder.SelectedListString
import bean.viewholder.TabStringDrawableBean
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityMemberCenterBinding
import com.example.dypreferred.ui.shoppingmember.viewholder.VipCenterBuyViewHolder
import com.example.dypreferred.ui.shoppingmember.viewholder.VipCenterOneselfViewHolder
import com.example.dypreferred.ui.shoppingmember.viewholder.VipCenterRightViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.initGridLayoutAdapter
import com.example.dypreferred.util.ex.getContext
import unnamed.ClickableSpanStringUtil

class MemberCenterActivity : AbstractDataBindingActivity<ActivityMemberCenterBinding>() {

    /**
     * level, integral and nextLevel are read only by initCard during initView, so they must hold
     * their final values before initView runs. Changing them later does not update the card.
     */
    var level: String = "0"
    var integral: String = "0"
    var nextLevel: String = "0"
    /**
     * These default adapters are replaced in the init methods. initBuyAdapter(position) works on
     * whatever buyAdapter holds, so it must run after the replacement.
     */
    var rightAdapter: RegisterAdapter = RegisterAdapter()
    var buyAdapter: RegisterAdapter = RegisterAdapter()
    var oneselfAdapter: RegisterAdapter = RegisterAdapter()
    var tabData: MutableList<IntentFragmentData> = arrayListOf()
    var oneselfData: MutableList<TabStringDrawableBean> = arrayListOf()
    var buyData: MutableList<SelectedListString> = arrayListOf()
    var buyList: MutableList<String> = arrayListOf()
    var position = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_member_center
    }

    /**
     * initCard reads the level fields, and each list setup fills its data before binding it, so
     * each step is independent of the others.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initCard()
        initRightAdapter()
        initBuyAdapter()
        initOneselfAdapter()
    }

    /**
     * 初始化我的列表
     */
    private fun initOneselfAdapter() {
        // The data is rebuilt before loadData so the adapter receives both entries. clear() in
        // initOneselfData keeps a second call from adding the entries twice.
        initOneselfData()
        oneselfAdapter = getContext().initAdapter(
            mViewBinding.rvOneself,
            RegisterItem(VipCenterOneselfViewHolder::class.java)
        )
        oneselfAdapter.loadData(oneselfData)
    }

    private fun initOneselfData() {
        oneselfData.clear()
        oneselfData.add(
            TabStringDrawableBean(
                getString(R.string.vip_record),
                "",
                getDrawable(R.drawable.ic_vip_records)
            )
        )
        oneselfData.add(
            TabStringDrawableBean(
                getString(R.string.vip_agreement),
                "",
                getDrawable(R.drawable.ic_vip_agreement)
            )
        )
    }


    /**
     * 购买选择
     */
    private fun initBuyAdapter() {
        initBuyData()
        // The grid has three columns. The click callback drops the view and passes the tapped
        // index to the overload below, which moves the selection.
        buyAdapter =
            getContext().initGridLayoutAdapter(
                mViewBinding.rvBuy,
                3,
                RegisterItem(VipCenterBuyViewHolder::class.java)
            ) { view, position ->
                initBuyAdapter(position)
            }
        buyAdapter.loadData(buyData)
        // Change animations are turned off so the full-range refresh after each tap redraws cells
        // in place instead of cross-fading all of them.
        mViewBinding.rvBuy.itemAnimator?.changeDuration = 0
        // The first entry is preselected. With three entries this gives index 0 selected and
        // indexes 1 and 2 unselected.
        initBuyAdapter(0)
    }

    private fun initBuyAdapter(position: Int) {
        // This walks the adapter's own list rather than buyData, and skips any item that is not a
        // SelectedListString. Tapping index 2 of three sets false, false, true.
        buyAdapter.list.forEachIndexed { index, any ->
            if (any is SelectedListString) any.selected = position == index
        }
        // The previously selected index is not stored, so every row is refreshed to clear the old
        // highlight.
        buyAdapter.notifyItemRangeChanged(0, buyAdapter.itemCount)
    }

    private fun initBuyData() {
        buyData.clear()
        // buyList is cleared and refilled with five labels, and all three SelectedListString
        // entries below are built from this same buyList reference.
        buyList.clear()
        buyList.add("连续包月")
        buyList.add("可选V1.V2靓号")
        buyList.add("连续包月")
        buyList.add("连续包月")
        buyList.add("连续包月")
        buyData.add(SelectedListString(buyList))
        buyData.add(SelectedListString(buyList))
        buyData.add(SelectedListString(buyList))
    }


    /**
     * 尊贵权益数据
     */
    private fun initRightAdapter() {
        initRightData()
        // The grid has four columns. No click callback is passed here, unlike the purchase grid.
        rightAdapter =
            getContext().initGridLayoutAdapter(
                mViewBinding.rvRight,
                4,
                RegisterItem(VipCenterRightViewHolder::class.java)
            )
        rightAdapter.loadData(tabData)

    }

    private fun initRightData() {
        tabData.clear()
        // There are eight entries, shown in this order, so the four-column grid lays them out as
        // two rows of four. The entries differ in whether path, skipMap and emptyId are set, zero
        // or null.
        tabData.add(
            IntentFragmentData(
                "折上95折",
                "精选400+大牌",
                getString(R.string.vip_discount_content),
                getDrawable(R.drawable.ic_vip_discount),
                path = "/home/home",
                skipMap = R.layout.fragment_shopping_member,
                emptyId = R.id.action_navigation_shoppingMall_to_shoppingMemberFragment
            )
        )
        tabData.add(
            IntentFragmentData(
                "抢先购",
                "活动早知道",
                getString(R.string.vip_preemptive_content),
                getDrawable(R.drawable.ic_vip_first),
                path = "/service/appointment",
                skipMap = 0,
                emptyId = 0
            )
        )
        tabData.add(
            IntentFragmentData(
                "无限免邮",
                "退换无忧",
                getString(R.string.vip_not_postage_content),
                getDrawable(R.drawable.ic_vip_poster),
                path = null,
                skipMap = 0,
                emptyId = 0
            )
        )
        tabData.add(
            IntentFragmentData(
                "超U会员日",
                "每周四",
                getString(R.string.vip_day_content),
                getDrawable(R.drawable.ic_vip_day),
                path = "/service/coupon",
                skipMap = 1,
                emptyId = null
            )
        )
        tabData.add(
            IntentFragmentData(
                "专属客服",
                "7×24小时专享",
                getString(R.string.vip_server_content),
                getDrawable(R.drawable.ic_vip_server),
                path = null,
                skipMap = null,
                emptyId = null
            )
        )
        tabData.add(
            IntentFragmentData(
                "生日礼券",
                "会员生日大礼包",
                getString(R.string.vip_birthday_content),
                getDrawable(R.drawable.ic_vip_birthday),
                path = "/service/coupon",
                skipMap = 0,
                emptyId = null
            )
        )
        tabData.add(
            IntentFragmentData(
                "累计积分",
                "积分兑好礼",
                getString(R.string.vip_bounds_content),
                getDrawable(R.drawable.ic_vip_bounds),
                path = "/service/wallet",
                skipMap = null,
                emptyId = null
            )
        )
        tabData.add(
            IntentFragmentData(
                "专属靓号",
                "专享身份铭牌",
                getString(R.string.vip_number_content),
                getDrawable(R.drawable.ic_vip_number),
                path = "/service/vip_number",
                skipMap = null,
                emptyId = null
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initCard() {
        // The level is prefixed with "U", so the default level gives "U0".
        mViewBinding.tvLevel.text = "U$level"
        // With the defaults, integral "0" and nextLevel "0", the message reads "再获得0积分，可升级为U0".
        ClickableSpanStringUtil.setSpannableString(
            mViewBinding.tvGetVip,
            integral,
            "U$nextLevel",
            "再获得${integral}积分，可升级为U$nextLevel",
            getColor(R.color.yellowE7),
            null,
            0
        )
    }

    private fun initTitle() {
        // The status bar height is applied to the title container so the title bar sits below the
        // status bar.
        setStatusBarHeight(mViewBinding.inMemberCenterTitle.clTitle)
        mViewBinding.inMemberCenterTitle.tvTitle.text = getString(R.string.vip_center)
        // The back icon closes this screen through multiClickListener.
        mViewBinding.inMemberCenterTitle.ivBack.multiClickListener {
            finish()
        }
    }

}
