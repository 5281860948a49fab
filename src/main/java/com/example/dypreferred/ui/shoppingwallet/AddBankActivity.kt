/*
 * Collects bank card details and binds the card through bindBankHuiFuTianXia. initView sets the
 * title and wires the clicks. On confirm, the form is read into the activity's fields and checked,
 * then submitted together with the province and city picked in AddressInfoDialog. A true callback
 * returns a result for "/service/add_bank" and shows a success toast. city_list hides the area
 * selector at startup, so province and city stay empty unless that view is shown again.
 */
package com.example.dypreferred.ui.shoppingwallet

import android.os.Bundle
import android.view.View
import bean.reuslt.ResultCityList
import com.example.baseui.util.StatusBarUtils
import com.example.baseui.util.sendVerify
import com.example.baseui.util.util.ToastUtil
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityAddBankBinding
import com.example.dypreferred.ui.shoppingmember.dialog.AddressInfoDialog
import com.example.dypreferred.ui.shoppingwallet.presenter.bindBankHuiFuTianXia
import com.example.dypreferred.util.ex.context
import com.example.dypreferred.util.intentResult

class AddBankActivity : AbstractDataBindingActivity<ActivityAddBankBinding>() {
    var TAG = AddBankActivity::class.java.name
    var identifyNum = ""
    var userName = ""
    var accountNo = ""
    var provinceName = ""
    var cityName = ""
    var resultAddress: List<ResultCityList> = ArrayList()
    var bankPreMobile = ""
    override fun initView(savedInstanceState: Bundle?) {
        initAddBankTitle()
        initClick()
    }

    private fun initClick() {
        city_list()
       mViewBinding.apply {
           tvConfirm.multiClickListener {
               binding_card()
           }
           btnSmall.multiClickListener {
               sendVerify(btnSmall,"",etBankSendPhone.text.toString(),context)
           }
           inSelectedArea.apply {
               selectArea.multiClickListener {
                   AddressInfoDialog.ShowAddressDialog(context, resultAddress) { province, city, _, _ ->
                       provinceName = province
                       cityName = city
                       // The province and city are joined with two spaces for display only; the
                       // separate fields are what get submitted.
                       tvArea.text = "$provinceName  $cityName"
                   }
               }
           }

       }
    }

    private fun city_list() {
        mViewBinding.group12.visibility = View.GONE
        mViewBinding.inSelectedArea.root.visibility = View.GONE
    }

    /**
     * 绑定银行卡
     */
    private fun binding_card() {
        // isAuthFour must run first, because it copies the form into the fields that the bind call
        // reads.
        if (!isAuthFour()) {
            return
        }
        bindBankHuiFuTianXia(identifyNum,userName,accountNo,bankPreMobile,provinceName,cityName){
            if (it){
                // The route string is passed as orderId as well as the path.
                intentResult("/service/add_bank",orderId = "/service/add_bank")
                ToastUtil.shortToast("绑定银行卡成功")
            }
        }
    }

    /**
     * 四因子验证
     * @return Boolean
     */
    private fun isAuthFour(): Boolean {
        // The fields are refreshed from the form on every attempt, but only the card number and
        // reserved phone are checked for emptiness; the ID number and name pass unchecked.
        identifyNum = mViewBinding.etIdNum.text.toString()
        userName = mViewBinding.etName.text.toString()
        accountNo = mViewBinding.etBankNum.text.toString()
        bankPreMobile = mViewBinding.etBankPHone.text.toString()
        if (accountNo.isEmpty()) {
            ToastUtil.shortToast("请输入银行卡号")
            return false
        }
        if (bankPreMobile.isEmpty()){
            ToastUtil.shortToast("请输入预留手机号")
            return false
        }
        return true
    }

    private fun initAddBankTitle() {
        StatusBarUtils.initTitle(
            this,
            mViewBinding.inAddBankTitle.tvTitle,
            mViewBinding.inAddBankTitle.ivBack,
            mViewBinding.inAddBankTitle.clTitle,
            "添加银行卡"
        )
    }


    override fun getLayoutId() = R.layout.activity_add_bank
}
