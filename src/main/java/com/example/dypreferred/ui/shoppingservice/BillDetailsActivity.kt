/*
 * Lists the user's bill records page by page, filtered by a bill type picked from a dialog, and
 * shows the balance passed in as billMoney. initView builds the title and the adapter before the
 * first request, so results load into the adapter bound to rvBills. userBill fetches one page for
 * the current billType, limit and page. The scroll listener raises page at the list's bottom,
 * while the dialog callback clears the rows and restarts at page 1. Both paths and the response
 * handler share page, billType and hasMore.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bean.reuslt.UserBill
import bean.viewholder.TabSelectedBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.base.BaseResponse
import com.example.baseui.base.BaseResponseObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.LogUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.baseui.viewutil.rvScrollBottom
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityBillDetailsBinding
import com.example.dypreferred.ui.shoppingservice.dialog.BillDialog
import com.example.dypreferred.ui.shoppingservice.viewholder.BillDetailViewHolder
import com.example.dypreferred.util.initAdapter

class BillDetailsActivity :AbstractDataBindingActivity<ActivityBillDetailsBinding>() {
    override fun getLayoutId(): Int =R.layout.activity_bill_details

    /**
     * Set by the generated ARouter injector from the intent extra of this name; stays null when
     * that extra is absent.
     */
    @JvmField
    @Autowired(name = "/mine/bill_detail")
    var billMoney:String ?=null
    /**
     * Position of the chosen filter entry, handed to the dialog and updated from its callback; 0
     * is the first entry.
     */
    var type = 0
    var tabSelectedBeanList: MutableList<TabSelectedBean> = ArrayList()
    var billType: String = "0"
    var limit = 10
    var page = 1
    /**
     * False once a response carries a null or empty list, which stops the scroll listener from
     * requesting further pages.
     */
    var hasMore = true
    /**
     * Placeholder; initUserBillAdapter replaces it with the adapter attached to rvBills.
     */
    var userBillAdapter : RegisterAdapter = RegisterAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        initBillTitle()
        initUserBillAdapter()
        userBill()
    }

    private fun initBillTitle() {
        StatusBarUtils.initTitle(this,mViewBinding.inBillDetailsTitle.clTitle,mViewBinding.inBillDetailsTitle.ivBack)
        mViewBinding.inBillDetailsTitle.tvTitle.text = "账单明细"
        mViewBinding.tvPick.multiClickListener {
            createSelectDialog()
        }
        mViewBinding.ivSelect.multiClickListener {
            createSelectDialog()
        }
        // The balance line is only filled when billMoney was injected.
        if (billMoney != null){
            mViewBinding.tvMoney.text = "余额：" + billMoney.toString()
        }
    }

    private fun createSelectDialog() {
        // The list is rebuilt on each open, so repeated opens do not append duplicate entries.
        initTabData()
        // The callback receives the chosen entry's type code and its position. The old rows are
        // cleared and page goes back to 1, so the new filter's first page does not follow rows of
        // the old filter.
        BillDialog.showBillPickDialog(this,type,mViewBinding.tvPick.top,tabSelectedBeanList){
            i,pos->
            userBillAdapter?.removeAllData()
            billType = i
            type =pos
            page = 1
            userBill()
        }
    }

    private fun initTabData() {
        tabSelectedBeanList.clear()
        // Each entry pairs a label with the code sent as billType; "0" matches the initial
        // billType.
        tabSelectedBeanList.add(TabSelectedBean("全部","0"))
        tabSelectedBeanList.add(TabSelectedBean("充值","2"))
        tabSelectedBeanList.add(TabSelectedBean("提现","4"))
        tabSelectedBeanList.add(TabSelectedBean("收到退款","11"))
        tabSelectedBeanList.add(TabSelectedBean("收到红包","12"))
        tabSelectedBeanList.add(TabSelectedBean("发出红包","13"))
        tabSelectedBeanList.add(TabSelectedBean("红包退回","14"))
        tabSelectedBeanList.add(TabSelectedBean("购物支出","1"))
    }

    private fun userBill() {
        NetworkHelper.getDefault().userBill(billType, limit, page)
            .compose(RxHelper.observableIO2Main(this))
            .subscribe(object : BaseResponseObserver<List<UserBill>>(){
                override fun onSuccess(result: BaseResponse<List<UserBill>>?) {
                    // For example, page 3 coming back empty sets hasMore to false, and further
                    // scrolling to the bottom then requests nothing.
                    hasMore = !(result?.data as Collection<*>?).isNullOrEmpty()
                    if (result != null){
                        (result.data as MutableList<Any>?)?.let {
                            userBillAdapter.loadData(it)
                        }
                    }
                }
                override fun onFailure(code: Int, errorMsg: String) {
                    LogUtils.d("TAG$code + $errorMsg")
                    // Undoes the scroll listener's increment so the failed page is asked for again
                    // on the next scroll; page never drops below 1.
                    if (page > 1) page--
                    ToastUtil.shortToast(errorMsg)
                }

            })
    }

    private fun initUserBillAdapter() {
        // The same manager instance is set on rvBills and passed to initAdapter.
        val manager = LinearLayoutManager(this) as RecyclerView.LayoutManager
        mViewBinding.rvBills.layoutManager = manager
        userBillAdapter = initAdapter(
            this, mViewBinding.rvBills, manager,
            RegisterItem(BillDetailViewHolder::class.java))
        mViewBinding.rvBills.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checking only once scrolling settles gives one load attempt per stop rather than
                // one per scroll frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // For example, with page 1 shown and hasMore true, reaching the bottom sets
                    // page to 2 and fetches it.
                    if(recyclerView.rvScrollBottom() && hasMore){
                        page ++
                        userBill()
                    }
                }
            }

        })
    }
}
