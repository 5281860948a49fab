/*
 * Draws one tab of a message tab strip from a TabSerializableBean. The tab name becomes the label,
 * and a red dot shows when isIntent is set. bindData chooses the selected or unselected state, and
 * mesVisible applies the colour, indicator visibility and text size for that state. Clicks on the
 * row go to addMultiClickListener from the base holder.
 */
package com.example.dypreferred.ui.shoppingmessage.viewHolder

import android.util.TypedValue
import android.view.View

import bean.viewholder.TabSerializableBean

import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.IncludeLoginSelectTypeBinding
import com.example.dypreferred.util.ex.context

class MessageTabViewHolder(override val mBinding: IncludeLoginSelectTypeBinding):
    BaseRegisterViewHolder<TabSerializableBean,IncludeLoginSelectTypeBinding>(mBinding){
    val s: String = ""

    override fun bindData(data: TabSerializableBean, payloads: List<Any>) {
        mBinding.apply {
            tvLoginSelect.text=data.tabName

            // GONE takes the dot out of layout, so a tab without the flag reserves no space for
            // it.
            if (data.isIntent){
                ivRedDot3.visibility= View.VISIBLE
            }else{
                ivRedDot3.visibility=View.GONE
            }
            if (data.selected){
                mesVisible(true)
            }else{
                mesVisible(false)
            }
            addMultiClickListener(root)
        }
    }

    /**
     * Both branches set all three properties, so a recycled holder never keeps the last item's
     * look. Selected means black33 text at 15sp with the indicator shown; otherwise gray99 text at
     * 14sp.
     */
    private fun mesVisible(isVisible:Boolean){
        if (isVisible){
            mBinding.apply {
                    tvLoginSelect.setTextColor(
                    getColor(
                        context,
                        R.color.black33
                    )
                )
                    ivLoginSelect.visibility= View.VISIBLE
                    tvLoginSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
            }

        }else{
            mBinding.apply {
                tvLoginSelect.setTextColor(
                    getColor(
                        context,
                        R.color.gray99
                    )
                )
                // INVISIBLE keeps the indicator's space, so switching state does not shift the
                // label.
                ivLoginSelect.visibility= View.INVISIBLE
                tvLoginSelect.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            }
        }
    }
}
