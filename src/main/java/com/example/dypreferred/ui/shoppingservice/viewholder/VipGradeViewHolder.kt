/*
 * Binds one grade row the same way as the "more" variant: a fixed grade icon and a literal prefix
 * joined with the item's cname. It builds a four-column rvBeautiful grid of VipNumberViewHolder
 * cells filled from initTestData. tvMore keeps whatever the layout gives it here, but still gets a
 * click listener.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import bean.viewholder.ResultStringCname
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterItem
import com.example.dypreferred.databinding.ItemVipGradeBinding
import com.example.dypreferred.util.initGridLayoutAdapter
import com.example.dypreferred.util.initTestData
import com.example.dypreferred.util.ex.getContext

class VipGradeViewHolder(override val mBinding: ItemVipGradeBinding) :
    BaseRegisterViewHolder<ResultStringCname, ItemVipGradeBinding>(mBinding) {

    override fun bindData(data: ResultStringCname, payloads: List<Any>) {
        mBinding.ivGrade.setImageDrawable(
            getContext().getDrawable(com.example.baseui.R.mipmap.ic_vip_v1)
        )
        mBinding.tvNum.setText("精品靓号" + data.cname)
        val llManager =
            getContext().initGridLayoutAdapter(
                mBinding.rvBeautiful, 4, RegisterItem(
                    VipNumberViewHolder::class.java
                )
            )
        // Listeners are added on every bind, so a reused holder registers these views again.
        addMultiClickListener(mBinding.root)
        addMultiClickListener(mBinding.tvMore)
        addMultiClickListener(mBinding.tvNum)
        val testData = initTestData(getContext())
        // A null result skips loadData and leaves the grid without items.
        if (testData != null) {
            llManager.loadData(testData)
        }
    }

}
