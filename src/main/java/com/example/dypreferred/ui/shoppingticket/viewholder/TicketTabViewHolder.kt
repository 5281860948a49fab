/*
 * Shows one tab label whose look follows the selected flag: teal text with a visible indicator bar
 * when selected, and black text otherwise.
 */
package com.example.dypreferred.ui.shoppingticket.viewholder

import android.view.View
import bean.viewholder.TabSelectedBean
import com.aracoix.register.BaseRegisterViewHolder
import com.bottle.common.utils.getColor
import com.example.dypreferred.R
import com.example.dypreferred.databinding.ItemTicketTabBinding
import com.example.dypreferred.util.ex.context

class TicketTabViewHolder(override val mBinding: ItemTicketTabBinding) :
    BaseRegisterViewHolder<TabSelectedBean, ItemTicketTabBinding>(mBinding) {
    val s = ""
    override fun bindData(data: TabSelectedBean, payloads: List<Any>) {
        mBinding.apply {
            tvTab.text =  data.tabName
            if (data.selected){
                tvTab.setTextColor(getColor(context,R.color.teal_text_color))
                vTab.visibility = View.VISIBLE
            }else{
                tvTab.setTextColor(getColor(context,R.color.black33))
                // INVISIBLE rather than GONE keeps the indicator's space reserved in the layout,
                // so toggling selection changes only what is drawn, not how the row is measured.
                vTab.visibility = View.INVISIBLE
            }
            root.addMultiClickListener()
        }
    }
}
