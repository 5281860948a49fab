/*
 * Shows the user's collected items as a paged RecyclerView list, with an edit mode for selecting
 * and deleting them. initView sets up the title, builds the adapter, resets paging and selection,
 * requests page 1 and attaches the click handlers. Scrolling to the end while idle raises page and
 * fetches again. Each ResultOrderData item holds its own edit and selected flags, and these are
 * mirrored into ids, whose size the "删除(n)" label shows. A delete rebuilds ids from the flags,
 * sends them, then clears the list, reloads from page 1 and leaves edit mode.
 */
package com.example.dypreferred.ui.shoppingmine

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bean.reuslt.ResultOrderData
import bean.send.SendCartDel

import com.alibaba.android.arouter.facade.annotation.Route
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityShopCollectBinding
import com.example.dypreferred.ui.shoppingmine.viewholder.ShopCollectViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.ex.getContext
import com.google.gson.JsonNull

@Route(path = "/mine/collect")
class ShopCollectActivity : AbstractDataBindingActivity<ActivityShopCollectBinding>() {
    var TAG = javaClass.name
    // Filled in from the intent extras by the ARouter syringe
    @JvmField
    var num:String = "0"

    /**
     * Holds the id strings of the selected items; as a set, each id is counted once, so its size
     * is the number shown on the delete label.
     */
    var ids: MutableSet<String> = LinkedHashSet()
    var id: String = ""
    /**
     * One-based page index sent to collectUser; a scroll raises it before the request and a failed
     * load lowers it again, e.g. 2 → 3 → back to 2.
     */
    var page = 1
    var limit = 30
    /**
     * Reassigned in initCollectAdapter, so that must run before anything reads the adapter's list.
     */
    var collectAdapter = RegisterAdapter()
    var selectedAll=false
    /**
     * Order matters: the adapter must be built before collectAdapterRemove and initCollectUser use
     * it.
     */
    override fun initView(savedInstanceState: Bundle?) {

        initTitle()
        initCollectAdapter()
        collectAdapterRemove()
        initCollectUser()
        initClick()
    }

    /**
     * Resets paging and selection and empties the list; used at start-up and before reloading
     * after a delete.
     */
    fun collectAdapterRemove(){
        page=1
        ids.clear()
        collectAdapter.removeAllData()
    }

    private fun initClick() {
        mViewBinding.tvSelectAll.multiClickListener{
            initSelected()
        }
        mViewBinding.ivSelectAll.multiClickListener{
            initSelected()
        }
        mViewBinding.tvDelete.text = "删除(0)"
        mViewBinding.tvDelete.multiClickListener{
            collectDel()
        }
        // The button's own text is the mode flag: "编辑" enters edit mode and "完成" leaves it.
        mViewBinding.inCollectTitle.tvEdit.multiClickListener {
            LogUtils.d("${TAG},tvEdit")
            if ((it as TextView).text == "编辑"){
                it.text = "完成"
                mViewBinding.clBottom.visibility = View.VISIBLE
                mViewBinding.tvDelete.text = "删除(0)"
                // Turns on each item's edit flag and clears its selected flag, which matches the
                // counter reset to 0 above.
                initEdit(true)
            }else if(it.text == "完成"){
                it.text = "编辑"
                initEdit(false)

                mViewBinding.clBottom.visibility = View.GONE
            }
        }
    }

    /**
     * ids is rebuilt from the selected flags first, so a delete with nothing selected sends no
     * request.
     */
    private fun collectDel(){
        getIds_2()
        if (ids.isEmpty()){
            return
        }
        NetworkHelper.getDefault().collectDelFoot(SendCartDel(ids))
            .compose(RxHelper.observableIO2Main(this.getContext()))
            .subscribe(object : MyObserver<JsonNull>(this@ShopCollectActivity.getContext(), false) {
                override fun onSuccess(result: JsonNull) {
                    LogUtils.d(TAG + result)
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d(TAG+code + " + " + errorMsg)
                    // A code of 200 here means the delete went through
                    if (code == 200) {
                        collectAdapterRemove()
                        ToastUtil.shortToast("删除成功")
                        initCollectUser()
                    } else {
                        ToastUtil.shortToast(errorMsg)
                        initEdit(false)
                    }
                    // Both outcomes hide the bottom bar and reset the button, so the title shows
                    // "编辑" again.
                    mViewBinding.clBottom.visibility = View.GONE
                    mViewBinding.inCollectTitle.tvEdit.text = "编辑"
                }
            })
    }

    /**
     * Sets the edit flag and clears selection on every ResultOrderData row, then rebinds all rows
     * so the views show the new state.
     */
    private fun initEdit(b: Boolean) {
        for ((i,item) in collectAdapter.list.withIndex()){
            if (item is ResultOrderData){
                item.edit=b
                item.selected=false

            }
        }
        collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
    }

    /**
     * Flips selectedAll; the label then shows itemCount, which counts every adapter row.
     */
    private fun initSelected() {
        selectedAll= !selectedAll
        if (selectedAll){
            mViewBinding.ivSelectAll.setImageDrawable(getContext()?.getDrawable(R.drawable.ic_shopping_car_selected_true))
            mViewBinding.tvDelete.text = "删除(" + (collectAdapter.itemCount) + ")"
        }else{

            mViewBinding.tvDelete.text = "删除(0)"
            mViewBinding.ivSelectAll.setImageDrawable(getContext()?.getDrawable(R.drawable.ic_shopping_car_selected_false))

        }
        initCartCheck(selectedAll)
    }

    private fun initTitle(){
        setStatusBarHeight(mViewBinding.inCollectTitle.clTitle)
        // num comes from the route extras and is shown as the count in the title.
        mViewBinding.inCollectTitle.tvTitle.text = "商品收藏（$num）"
        mViewBinding.inCollectTitle.ivBack.multiClickListener{
            finish()
        }
    }

    /**
     * Requests page `page` of `limit` items of type "collect" and hands the result to the
     * adapter's loadData.
     */
    internal fun initCollectUser() {
        NetworkHelper.getDefault().collectUser(limit, page, "collect")
            .compose(RxHelper.observableIO2Main(this.getContext()))
            .subscribe(object : MyObserver<List<ResultOrderData>>(this@ShopCollectActivity.getContext(), false) {
                override fun onSuccess(result: List<ResultOrderData>) {
                    collectAdapter.loadData(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    // Undoes the increment made by the scroll listener, so a retry asks for the
                    // same page; page never drops below 1 here.
                    if (page > 1) page--
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun initCollectAdapter() {

        // A tap on a row passes its position to initCartCheck(Int), which toggles that item.
        collectAdapter = this.getContext().initAdapter<ShopCollectViewHolder>(
            mViewBinding.rvCollection,
            RegisterItem(ShopCollectViewHolder::class.java),
            { view: View, postition: Int ->
                initCartCheck(postition)
            })
        mViewBinding.rvCollection.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the list has settled at its end
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.rvScrollBottom()) {
                        // Raised before the request; onFailure rolls it back.
                        page++
                        initCollectUser()
                    }
                }
            }
        })


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_collect
    }
    /**
     * Toggles the item at the given position, then rescans every row to sync ids. Example: three
     * rows, tap 0 and 2 → ids has two ids, label "删除(2)", 2 ≠ 3 so selectedAll stays false; tap 1
     * as well → 3 = 3 and the all-selected icon shows.
     */
    private fun initCartCheck(postition: Int){
        for ((i,item) in collectAdapter.list.withIndex()){
            if (item is ResultOrderData){
                LogUtils.d("initCartCheck"+postition+","+item.selected)
                if (i==postition){
                    item.selected=!item.selected
                }

                if (item.selected){
                    ids.add(item.id.toString())
                }else{
                    ids.remove(item.id.toString())
                }
            }
        }



        mViewBinding.tvDelete.text = "删除(" + ids.size + ")"
        if (ids.size==collectAdapter.itemCount){
            selectedAll=true

            mViewBinding.ivSelectAll.setImageDrawable(getContext()?.getDrawable(R.drawable.ic_shopping_car_selected_true))

        }else{
            selectedAll=false

            mViewBinding.ivSelectAll.setImageDrawable(getContext()?.getDrawable(R.drawable.ic_shopping_car_selected_false))

        }
        collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
    }

    /**
     * Sets every row's selected flag to isCheck and adds or removes its id to match; initSelected
     * sets the label itself.
     */
    private fun initCartCheck(isCheck: Boolean){

        for ((i,item) in collectAdapter.list.withIndex()){
            if (item is ResultOrderData){
                item.selected=isCheck

                if (item.selected){
                    ids.add(item.id.toString())
                }else{
                    ids.remove(item.id.toString())
                }
            }
        }
        collectAdapter.notifyItemRangeChanged(0, collectAdapter.itemCount)
    }

    /**
     * Rebuilds ids from scratch from the selected flags, so the delete sends exactly the rows
     * marked at that moment.
     */
    private fun getIds_2() {
        if (!ids.isEmpty())
            ids.clear()

        for ((i,item) in collectAdapter.list.withIndex()){
            if (item is ResultOrderData){
                if (item.selected){
                    ids.add(item.id.toString())
                }

            }
        }
    }
}
