/*
 * Runs a number search screen. On creation it sets up the title bar, wires the search field, sends
 * the create_good_num request and fills the grade list from initTestData. A search with a
 * non-empty key opens the /service/vip_number_buy route and passes whether the key contains the
 * digit 1. It then sends check_goodNum with that key and hides the keyboard. Both requests go
 * through RxHelper.observableIO2Main to observer classes that only log, and TAG is public so
 * CheckGoodNumObserver can use it in its log lines.
 */
package com.example.dypreferred.ui.shoppingservice

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.aracoix.register.RegisterItem
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.util.RxHelper
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityVipNumberBinding
import com.example.dypreferred.ui.shoppingservice.viewholder.VipGradeViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.intentActivity
import com.example.dypreferred.util.initTestData
import com.example.dypreferred.util.ex.getContext

class VipNumberActivity : AbstractDataBindingActivity<ActivityVipNumberBinding>(){

    var TAG:String = this::class.java.name

    override fun initView(savedInstanceState: Bundle?) {
        initVipNumberTitle()

        initVipNumberEdit()
        create_good_num()


        initVipNumberAdapter()
    }

    private fun initVipNumberEdit() {
        mViewBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

                // Only the search IME action is handled here. Returning false for any other action
                // leaves it to the field's default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    val key=mViewBinding.etSearch.text.toString().trim()
                    // The key is trimmed, so a blank or whitespace-only entry also lands here. It
                    // shows a toast and consumes the action without opening a screen or calling
                    // the server.
                    if(TextUtils.isEmpty(key)){
                        ToastUtil.shortToast("请输入你喜欢的数字")
                        return true
                    }
                    //包含数字1时传true，否则传false
                    if(key.contains("1")){
                        intentActivity("/service/vip_number_buy", "/service/vip_number_buy", true)
                    }else{
                        intentActivity("/service/vip_number_buy","/service/vip_number_buy",false)

                    }


                    // For example, "518" contains a 1, so the route above receives true, and "518"
                    // is then sent to check_goodNum.
                    check_goodNum(key)
                    hideSoftInput()
                    return true

                }
                return false
            }


        })
    }

    private fun check_goodNum(key: String) {
        NetworkHelper.getDefault().
        check_goodNum(key).compose(
            RxHelper.observableIO2Main(getContext()))
            .subscribe(CheckGoodNumObserver(this,getContext())
            )
    }

    private fun initVipNumberTitle() {
        StatusBarUtils.initTitle(this, mViewBinding.inVipNumTitle.clTitle,mViewBinding.inVipNumTitle.ivBack,mViewBinding.inVipNumTitle.tvTitle,"专属靓号",mViewBinding.inVipNumTitle.llCart,"我的兑换券")
        mViewBinding.inVipNumTitle.llCart.multiClickListener {
            intentActivity("/service/vip_voucher")
        }
    }

    private fun initVipNumberAdapter() {
        // The row click callback reacts only to the tvMore view. Whatever the row position, it
        // opens /service/vip_number_more.
        val vipNumberAdapter = getContext().initAdapter(mViewBinding.rvGrade, RegisterItem(VipGradeViewHolder::class.java)) { view, position ->

            when(view.id) {
                R.id.tvMore -> {
                    intentActivity("/service/vip_number_more")

                }

            }

        }
        // initTestData may return null, and in that case the grade list gets no data.
        initTestData(getContext())?.let { vipNumberAdapter.loadData(it) }
    }

    private fun create_good_num() {
        NetworkHelper.getDefault().
        create_good_num().compose(
            RxHelper.observableIO2Main(this)).subscribe(
            CreateGoodNumObserver(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_number
    }
}
