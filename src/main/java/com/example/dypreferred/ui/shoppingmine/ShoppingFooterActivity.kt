/*
 * Shows the user's browsing footprint as a three-column grid, loads it page by page from the
 * network, and lets the user select and delete entries. initView sets up the title, click handlers
 * and adapter, then clears the list and loads page 1. When scrolling stops at the bottom, the next
 * page is requested and appended. Each ResultOrderData item carries its own edit and selected
 * flags, and the ids set mirrors the selected ones. That set drives the delete count, the
 * select-all icon and the delete request. After a successful delete the list is reset and reloaded
 * from page 1.
 */
package com.example.dypreferred.ui.shoppingmine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.ResultOrderData
import bean.send.SendCartDel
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
import com.example.dypreferred.databinding.ActivityShoppingFooterBinding
import com.example.dypreferred.ui.shoppingmine.viewholder.ShopFooterContentViewHolder
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.initGridLayoutAdapter
import com.google.gson.JsonNull

class ShoppingFooterActivity : AbstractDataBindingActivity<ActivityShoppingFooterBinding>() {
    var TAG = javaClass.name

    /**
     * Filled by the ARouter injector from the launching intent and read into the title when the
     * screen is set up.
     */
    @JvmField
    var num = "0"
    var footerAdapter = RegisterAdapter()

    /**
     * String ids of selected items; being a set, adding the same id twice keeps one entry.
     */
    var ids = mutableSetOf<String>()

    /**
     * Page numbers start at 1, and limit is sent as the page size with every load.
     */
    var page = 1
    var limit = 30
    override fun initView(savedInstanceState: Bundle?) {
        initTitle()
        initClick()
        initFooterAdapter()
        footerAdapterRemove()
        initFooterUser()

    }

    /**
     * Resets paging and empties the adapter, so the next initFooterUser call builds the list from
     * scratch.
     */
    fun footerAdapterRemove(){
        page = 1
        footerAdapter.removeAllData()
    }

    private fun initTitle() {
        setStatusBarHeight(mViewBinding.inShopFooterTitle.clTitle)
        mViewBinding.inShopFooterTitle.tvTitle.text="浏览足迹（$num）"
        mViewBinding.inShopFooterTitle.clTitle.setBackgroundColor(getColor(R.color.white))
        multiClickListener(mViewBinding.inShopFooterTitle.ivBack){
            finish()
        }
    }

    private fun initClick(){
        //全选
        multiClickListener(mViewBinding.tvSelectAll){
            initSelected()
        }
        multiClickListener(mViewBinding.ivSelectAll){
            initSelected()
        }
        //删除
        mViewBinding.tvDelete.text = "删除(0)"
        multiClickListener(mViewBinding.tvDelete){
            footerDel()
        }
        //编辑
        multiClickListener(mViewBinding.inShopFooterTitle.tvEdit){
            LogUtils.d("$TAG,tvEdit")
            it as TextView
            // The button's own label holds the edit-mode state: one label enters edit mode and
            // shows the bottom bar, the other leaves it, and any other text does nothing.
            when(it.text){
                "编辑" -> {
                    it.text  = "完成"
                    mViewBinding.clBottom.visibility = View.VISIBLE
                    initEdit(true)
                }
                "完成" -> {
                    it.text  = "编辑"
                    initEdit(false)
                    mViewBinding.clBottom.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Flipped by the select-all controls and recomputed by initCartCheck(Int) by comparing
     * ids.size with itemCount.
     */
    var selectedAll = false
    private fun initSelected(){
        selectedAll = !selectedAll
        if(selectedAll){
            mViewBinding.ivSelectAll.setImageDrawable(getContext(this)?.getDrawable(R.drawable.icon_sel_yes))
            // The count here comes from itemCount, while the per-item path uses ids.size.
            mViewBinding.tvDelete.text = "删除${footerAdapter.itemCount}"
        }else{
            mViewBinding.tvDelete.text = "删除(0)"
            mViewBinding.ivSelectAll.setImageDrawable(getContext(this)?.getDrawable(R.drawable.icon_all_cart_sel))
        }
        initCartCheck(selectedAll)
    }

    /**
     * Entering or leaving edit mode clears every item's selection but leaves ids as it was; getIds
     * rebuilds it before a delete.
     */
    private fun initEdit(isEdit : Boolean){
        footerAdapter.list.forEachIndexed { index, any ->
            if(any is ResultOrderData){
                any.edit = isEdit
                any.selected = false
            }
        }
        // Rebinds every row so the view holders redraw with the new edit and selected flags.
        footerAdapter.notifyItemRangeChanged(0,footerAdapter.itemCount)
    }

    /**
     * Requests one page of "foot" records; on success it appends them through loadData, and on
     * failure it steps page back so the next bottom scroll retries that page.
     */
    fun initFooterUser() {
        NetworkHelper.getDefault().collectUser(limit,page,"foot")
            .compose(RxHelper.observableIO2Main(getContext(this)))
            .subscribe(object :
                MyObserver<List<ResultOrderData>>(getContext(this), false) {
                override fun onSuccess(result: List<ResultOrderData>) {
                    footerAdapter.loadData(result)
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    // Example: if loading page 3 fails, page drops back to 2, and the next scroll
                    // to the bottom asks for page 3 again.
                    if (page > 1) page--
                    ToastUtil.shortToast(errorMsg)
                }
            })
    }

    private fun initFooterAdapter() {
        // Each item click reports its adapter position, which toggles that item's selection.
        footerAdapter=initGridLayoutAdapter(getContext(this),mViewBinding.rvFooter,3, RegisterItem(
            ShopFooterContentViewHolder::class.java)) { _: View, postition: Int ->
            initCartCheck(postition)
        }
        mViewBinding.rvFooter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (rvScrollBottom(recyclerView))!!) {
                    page++
                    initFooterUser()
                }
            }
        })
    }
    /**
     * Flips only the item at postition, then resyncs ids with every item's flag. Example: with 3
     * items and 2 selected, tapping the third makes ids.size 3, which equals itemCount, so the
     * select-all icon turns on and selectedAll becomes true.
     */
    private fun initCartCheck(postition: Int) {
        footerAdapter.list.forEachIndexed { index, any ->
            if(any is ResultOrderData){
                LogUtils.d("initCartCheck${postition},${any.selected}")
                if(index == postition){
                    any.selected = !any.selected
                }
                if(any.selected){
                    ids.add(any.id.toString())
                }else{
                    ids.remove(any.id.toString())
                }
            }
        }

        mViewBinding.tvDelete.text = "删除${ids.size}"

        selectedAll = if(ids.size == footerAdapter.itemCount) {
            mViewBinding.ivSelectAll.setImageDrawable(getContext(this)?.getDrawable(R.drawable.icon_sel_yes))
            true
        }else{
            mViewBinding.ivSelectAll.setImageDrawable(getContext(this)?.getDrawable(R.drawable.icon_all_cart_sel))
            false
        }

        footerAdapter.notifyItemRangeChanged(0,footerAdapter.itemCount)
    }

    /**
     * Sets every item to isCheck and adds or removes all their ids; the caller initSelected sets
     * the delete label.
     */
    private fun initCartCheck(isCheck : Boolean) {
        footerAdapter.list.forEachIndexed { index, any ->
            if(any is ResultOrderData){
                any.selected = isCheck
                if(any.selected){
                    ids.add(any.id.toString())
                }else{
                    ids.remove(any.id.toString())
                }
            }
        }
        footerAdapter.notifyItemRangeChanged(0,footerAdapter.itemCount)
    }


    /**
     * Rebuilds ids from the item flags, sends nothing when no item is selected, and otherwise
     * posts the ids for deletion.
     */
    private fun footerDel(){
        getIds()
        if(ids.isEmpty())   return
        // 参数为ID数组
        NetworkHelper.getDefault().collectDelFoot(SendCartDel(ids))
            .compose(RxHelper.observableIO2Main(getContext(this)))
            .subscribe(object :
                MyObserver<JsonNull>(getContext(this), false) {
                override fun onSuccess(result: JsonNull) {
                    LogUtils.d("$TAG$result")
                }

                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("$TAG$code + $errorMsg")
                    // A code of 200 arriving here counts as a successful delete: the list is
                    // cleared and reloaded from page 1.
                    if (code == 200) {
                        ToastUtil.shortToast("删除成功")
                        footerAdapterRemove()
                        initFooterUser()
                        mViewBinding.clBottom.visibility = View.GONE
                        mViewBinding.inShopFooterTitle.tvEdit.text = "编辑"
                    } else {
                        ToastUtil.shortToast(errorMsg)
                    }
                    // Whatever the outcome, the bottom bar is hidden and the title button shows
                    // the edit label again.
                    mViewBinding.clBottom.visibility = View.GONE
                    mViewBinding.inShopFooterTitle.tvEdit.text = "编辑"
                }

            })

    }

    /**
     * Recomputes ids from scratch from the items' selected flags, dropping anything left over from
     * earlier toggles.
     */
    private  fun getIds(){

        if(!ids.isEmpty())
            ids.clear()

        footerAdapter.list.forEachIndexed { index, any ->
            if(any is ResultOrderData){
                if(any.selected){
                    ids.add(any.id.toString())
                }
            }
        }

    }


    override fun getLayoutId(): Int = R.layout.activity_shopping_footer

}
