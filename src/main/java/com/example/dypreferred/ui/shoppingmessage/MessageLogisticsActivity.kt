/*
 * Shows the shared message-tab layout titled "交易物流" with its bottom bar visible, a list filled
 * from initTestData, and two links that open ticket screens. initView sets the title, then the
 * list, then the click handlers.
 */
package com.example.dypreferred.ui.shoppingmessage

import android.os.Bundle
import android.view.View
import com.aracoix.register.RegisterItem
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.ui.shoppingmessage.viewHolder.MessageLogisticsViewHolder
import com.example.dypreferred.util.initAdapter
import com.example.dypreferred.util.initTestData
import com.example.dypreferred.util.ex.getContext
import com.example.dypreferred.util.intentActivity

class MessageLogisticsActivity : MessageTabContentActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        // VISIBLE shows the bottom bar that the account screen hides with GONE.
        initBaseView("交易物流", View.VISIBLE)
        initLogisticsAdapter()
        initClick()
    }

    private fun initClick() {
        mViewBinding.tvTicket.multiClickListener{
            intentActivity("/ticket/ticket", "/ticket/ticket", -1)
        }

        mViewBinding.tvSold.multiClickListener{
            intentActivity("/ticket/ticket_sold")
        }
    }

    private fun initLogisticsAdapter() {
        val adapter = this.getContext()
            .initAdapter(
                mViewBinding.rvMessageContent,
                RegisterItem(MessageLogisticsViewHolder::class.java)
            )

        // If initTestData returns null, nothing is loaded and the list stays empty.
        initTestData(getContext())?.let { adapter.loadData(it) }

    }
}
