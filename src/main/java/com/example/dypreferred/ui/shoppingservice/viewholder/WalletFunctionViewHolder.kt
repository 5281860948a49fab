/*
 * Fills one wallet function cell from a TabStringDrawableFourBean: its drawable goes into the
 * icon, tabName into the name and tabValue into the value text. The whole cell is registered for
 * clicks through addMultiClickListener, and payloads are not read.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import android.view.View
import bean.viewholder.TabStringDrawableFourBean
import com.aracoix.register.BaseRegisterViewHolder
import com.example.dypreferred.databinding.ItemWalletFunctionBinding

class WalletFunctionViewHolder(override val mBinding: ItemWalletFunctionBinding) :
    BaseRegisterViewHolder<TabStringDrawableFourBean, ItemWalletFunctionBinding>(mBinding) {

    override fun bindData(data: TabStringDrawableFourBean, payloads: List<Any>) {
        mBinding.ivWalletFunction.setImageDrawable(data.drawable)
        mBinding.tvName.setText(data.tabName)
        // Set visible on every bind, whatever its earlier visibility, so tabValue always shows.
        mBinding.tvValue.setVisibility(View.VISIBLE)
        mBinding.tvValue.setText(data.tabValue)
        addMultiClickListener(mBinding.root)
    }

}
