/*
 * Binds one titled card on the mine screen whose nested RecyclerView lists function entries picked
 * by the title string. Each bind sets the nested list's layout manager and registers
 * MineFunctionContentViewHolder on the reusable rvFunctionAdapter. When the title matches the
 * ticket, service or function string resource, it clears and refills functionDataList with
 * FunctionData entries, then replaces the adapter contents with that list. The "more" text and
 * icon both open the ticket route. A scroll listener slides mainLine across itemIndicator to
 * follow horizontal scroll progress.
 */
package com.example.dypreferred.ui.shoppingmine.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterAdapter
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ex.setOutlineShadow
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemMineFunctionBinding
import com.example.dypreferred.ui.shoppingmine.bean.FunctionData
import com.example.dypreferred.util.ex.context
import com.example.dypreferred.util.intentActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class MineFunctionViewHolder(override val mBinding: ItemMineFunctionBinding): BaseRegisterViewHolder<String, ItemMineFunctionBinding>(mBinding) {

    /**
     * Adapter and list are fields, so they are reused every time this holder instance is bound
     * again.
     */
    var rvFunctionAdapter: RegisterAdapter = RegisterAdapter()
    /**
     * Cleared only inside a matching title branch, so a title that matches none of the three keeps
     * the entries from this holder's previous bind.
     */
    var functionDataList: MutableList<FunctionData> = ArrayList()
    override fun bindData(data: String, payloads: List<Any>) {
        // Converts 3 dp and 4 dp to pixels through the application context before applying the
        // outline shadow.
        mBinding.root.setOutlineShadow(DensityUtils.dp2px(BaseApplication.getApp(), 3), 0.3f, DensityUtils.dp2px(BaseApplication.getApp(), 4)
        )
        mBinding.itemMineTitle.text = data

        // The function title gets one horizontal row so it can scroll sideways and drive the
        // indicator below; every other title wraps its entries into rows spread with space between
        // them.
        if (data == context.getString(R.string.mine_function)) {
            mBinding.rvFunctionContent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvFunctionAdapter.register(MineFunctionContentViewHolder::class.java)
            rvFunctionAdapter.registerTo(mBinding.rvFunctionContent)
        } else {
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            mBinding.rvFunctionContent.layoutManager = flexboxLayoutManager
            rvFunctionAdapter.register(MineFunctionContentViewHolder::class.java)
            rvFunctionAdapter.registerTo(mBinding.rvFunctionContent)

        }
        // The text and the icon of the more control open the same ticket route, with -1 as the
        // extra argument.
        multiClickListener(mBinding.tvItemMineMore){
            intentActivity("/ticket/ticket", "/ticket/ticket", -1)
        }
        multiClickListener(mBinding.ivItemMineMore){
            intentActivity("/ticket/ticket", "/ticket/ticket", -1)
        }
        // Only the ticket card shows the more control, and only the function card shows the scroll
        // indicator, which matches its horizontal layout.
        if (data == context.getString(R.string.mine_ticket)) {
            mBinding.itemMineMore.visibility = View.VISIBLE
            mBinding.itemIndicator.visibility = View.GONE
            functionDataList.clear()
            // The non-null assertion throws if a drawable resource cannot be loaded.
            functionDataList.add(FunctionData(context.getString(R.string.mine_paid),context.getDrawable(R.drawable.ic_mine_paid)!!,"/ticket/ticket", "0"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_shipped),context.getDrawable(R.mipmap.ic_mine_shipped)!!,"/ticket/ticket", "1"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_received),context.getDrawable(R.mipmap.ic_mine_received)!!,"/ticket/ticket", "2"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_comment),context.getDrawable(R.mipmap.ic_mine_commend)!!,"/ticket/ticket", "3"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_sold),context.getDrawable(R.drawable.ic_mine_sold)!!,"/ticket/ticket_sold", "/ticket/ticket_sold"))
        } else if (data == context.getString(R.string.mine_service)) {
            mBinding.itemMineMore.visibility = View.GONE
            mBinding.itemIndicator.visibility = View.GONE
            functionDataList.clear()
            functionDataList.add(FunctionData(context.getString(R.string.mine_server),context.getDrawable(R.drawable.ic_mine_server)!!,"", "mine_wallet"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_wallet),context.getDrawable(R.mipmap.ic_mine_wallet)!!,"/service/wallet", "mine_wallet"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_appointment),context.getDrawable(R.drawable.ic_set_ticket)!!,"/service/appointment", "ic_mine_server"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_coupon),context.getDrawable(R.mipmap.ic_mine_voucher)!!,"/service/coupon", "mine_coupon"))
        } else if (data == context.getString(R.string.mine_function)) {
            mBinding.itemMineMore.visibility = View.GONE
            mBinding.itemIndicator.visibility = View.VISIBLE
            functionDataList.clear()
            functionDataList.add(FunctionData(context.getString(R.string.mine_address),context.getDrawable(R.drawable.ic_set_ticket)!!,"/common/address", "last"))
            functionDataList.add(FunctionData(context.getString(R.string.mine_down),context.getDrawable(R.drawable.mine_suggestion)!!,"", "last"))
        }
        // Move the indicator line in proportion to the horizontal scroll position
        mBinding.rvFunctionContent.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            var scrollWidth = mBinding.rvFunctionContent.computeHorizontalScrollRange()
            // Clamps a negative range to zero so the ratio below stays non-negative.
            scrollWidth = if (scrollWidth <= 0) 0
            else scrollWidth
            val scrollOffset = mBinding.rvFunctionContent.computeHorizontalScrollOffset()
            val scrollExtent = mBinding.rvFunctionContent.computeHorizontalScrollExtent()
            // Fraction of the scrollable distance travelled: range 1000, extent 400 and offset 300
            // give 300/600 = 0.5. Content that fits (range ≤ extent) yields 0 instead of dividing
            // by zero or by a negative number.
            val percent = if (scrollWidth > scrollExtent) (scrollOffset * 1.0 / (scrollWidth - scrollExtent)).toFloat() else 0f
            // Travel is the track width minus the line's own width, so the line never overruns the
            // track end: a 60 px track, a 20 px line and percent 0.5 shift the line by 20 px.
            val maxWidth =
                mBinding.itemIndicator.width - mBinding.mainLine.width
            mBinding.mainLine.translationX = maxWidth * percent
        }

        // Clears the old entries before loading, so a rebind replaces the list rather than
        // appending to it.
        rvFunctionAdapter.removeAllData()
        rvFunctionAdapter.loadData(functionDataList)
    }
}
