/*
 * Renders one bound bank card as a list row: the bank name, the number through
 * StrUtil.getHiddenBankNum, and the theme card background. The unbind text is registered as a
 * click target of the base holder.
 */
package com.example.dypreferred.ui.shoppingwallet.viewholder

import android.view.View
import bean.reuslt.ResultBank
import com.aracoix.register.BaseRegisterViewHolder
import com.example.baseui.R
import com.example.baseui.util.BaseApplication
import com.example.baseui.util.StrUtil
import com.example.baseui.util.util.DensityUtils
import com.example.baseui.util.util.ex.addTopMargin
import com.example.dypreferred.databinding.ItemBankBinding
import com.example.dypreferred.util.ex.context

class BankViewHolder(override val mBinding: ItemBankBinding) :
    BaseRegisterViewHolder<ResultBank, ItemBankBinding>(mBinding) {

    override fun bindData(data: ResultBank, payloads: List<Any>) {
        // Set on every bind because holders are recycled between rows.
        mBinding.root.background = context.getDrawable(R.mipmap.ic_bank_bg_theme)
        mBinding.tvBank.text = data.bankName
        mBinding.tvBankNumber.text = StrUtil.getHiddenBankNum(data.bankCode)
        mBinding.ivBank.visibility = View.GONE
        // Applied on each bind, so rebinding one holder calls addTopMargin again.
        mBinding.tvBank.addTopMargin(DensityUtils.dp2px(BaseApplication.getApp(), 15))
        // The click on tvUnBinding is routed through the base class listener, not handled here.
        addMultiClickListener(mBinding.tvUnBinding)
    }
}
