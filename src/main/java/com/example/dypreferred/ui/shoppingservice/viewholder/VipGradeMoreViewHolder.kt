/*
 * Binds one grade row: a fixed grade icon, a label made of a string resource followed by the
 * item's cname, and an end icon plus fixed text on tvMore. It then builds a four-column grid in
 * rvBeautiful whose cells are bound by VipNumberViewHolder and fills it from initTestData. Each
 * bindData call rebuilds the grid and registers root, tvMore and tvNum through
 * addMultiClickListener again.
 */
package com.example.dypreferred.ui.shoppingservice.viewholder

import bean.viewholder.ResultStringCname
import com.aracoix.register.BaseRegisterViewHolder
import com.aracoix.register.RegisterItem
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemVipGradeBinding
import com.example.dypreferred.util.initGridLayoutAdapter
import com.example.dypreferred.util.initTestData
import com.example.dypreferred.util.ex.getContext

class VipGradeMoreViewHolder(override val mBinding: ItemVipGradeBinding) :
    BaseRegisterViewHolder<ResultStringCname, ItemVipGradeBinding>(mBinding) {

    override fun bindData(data: ResultStringCname, payloads: List<Any>) {
        mBinding.ivGrade.setImageDrawable(
            getContext().getDrawable(com.example.baseui.R.mipmap.ic_vip_v1)
        )
        mBinding.tvNum.setText(
            getContext().getString(R.string.select_vip_num) + data.cname
        )
        val more = getContext().resources.getDrawable(R.drawable.ic_vip_num_more)
        // setCompoundDrawables draws the drawable at its own bounds, so they must be set first or
        // the icon gets no size.
        more.setBounds(0, 0, more.minimumWidth, more.minimumHeight)
        // The third argument is the right-hand slot, so the icon sits after the text.
        mBinding.tvMore.setCompoundDrawables(null, null, more, null)
        mBinding.tvMore.text = "换一批"
        val llManager =
            getContext().initGridLayoutAdapter(
                mBinding.rvBeautiful, 4, RegisterItem(
                    VipNumberViewHolder::class.java
                )
            )
        addMultiClickListener(mBinding.root)
        addMultiClickListener(mBinding.tvMore)
        addMultiClickListener(mBinding.tvNum)
        val testData = initTestData(getContext())
        // When initTestData returns null, loadData is not called and the grid gets no items.
        if (testData != null) {
            llManager.loadData(testData)
        }
    }


}
