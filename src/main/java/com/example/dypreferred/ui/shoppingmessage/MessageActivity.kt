/*
 * A message hub: three header rows open the account, logistics and P2P interaction screens, a row
 * list opens the ticket route or team messages, and a two-tab strip swaps in a
 * MessageBottomFragment for the picked session type. tabAdapter is the only state kept between
 * calls, and initTab loads it before changeTab reads it.
 */
package com.example.dypreferred.ui.shoppingmessage

import android.os.Bundle
import bean.viewholder.TabSerializableBean
import com.alibaba.android.arouter.launcher.ARouter
import com.aracoix.register.RegisterAdapter
import com.aracoix.register.RegisterItem
import com.example.baseui.util.RouterConstants
import com.example.baseui.util.util.ex.multiClickListener
import com.example.dypreferred.R
import com.example.dypreferred.base.AbstractDataBindingActivity
import com.example.dypreferred.databinding.ActivityMessageBinding
import com.example.dypreferred.ui.shoppingmessage.viewHolder.MessageTabViewHolder
import com.example.dypreferred.util.initHorizontalAdapter
import com.example.dypreferred.util.intentActivity
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.contactkit.ui.contact.viewHolder.ContactTabViewHolder
import com.netease.yunxin.kit.conversationkit.ui.page.MessageBottomFragment

/**
 * 消息: the notices, logistics and interaction entries, the ticket and team-message rows, and the
 * conversations of the tab picked (单聊 / 群聊) below them.
 */
class MessageActivity : AbstractDataBindingActivity<ActivityMessageBinding>() {

    /**
     * Replaced by the adapter that initTab builds; changeTab reads that adapter's list.
     */
    var tabAdapter = RegisterAdapter()

    override fun getLayoutId() = R.layout.activity_message

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarHeight(mViewBinding.inMesTitle.clTitle)
        mViewBinding.inMesTitle.ivBack.multiClickListener { finish() }
        mViewBinding.clMesHeader1.multiClickListener {
            // The header's visible name is passed along as the text for the target screen.
            RouterConstants.MESSAGE_ACCOUNT.intentActivity(mViewBinding.tvMesName1.text.toString())
        }
        mViewBinding.clMesHeader2.multiClickListener { intentActivity(RouterConstants.MESSAGE_LOGISTICS) }
        mViewBinding.clMesHeader3.multiClickListener {
            toInteraction(mViewBinding.tvMesName3.text.toString(), SessionTypeEnum.P2P)
        }
        initMessage()
        initTab()
    }

    private fun initMessage() {
        val rows = listOf(
            TabSerializableBean("票务通知", "", RouterConstants.MESSAGE_TICKET, false, getDrawable(R.drawable.ic_mine_ticket)!!),
            TabSerializableBean("群聊消息", "", SessionTypeEnum.Team, false, getDrawable(R.drawable.ic_mes_group)!!)
        )
        val adapter = initHorizontalAdapter(mViewBinding.rvMessage, RegisterItem(ContactTabViewHolder::class.java)) { _, position ->
            val row = rows[position]
            // An operate of type SessionTypeEnum opens the interaction screen with the row's
            // tabName as its title; any other operate is taken as a route string, so 票务通知 opens
            // MESSAGE_TICKET and 群聊消息 opens a Team interaction.
            if (row.operate is SessionTypeEnum) toInteraction(row.tabName, row.operate as SessionTypeEnum)
            else intentActivity(row.operate as String)
        }
        adapter.loadData(rows)
    }

    private fun initTab() {
        val tabs = listOf(
            TabSerializableBean("单聊", "", SessionTypeEnum.P2P, false, getDrawable(R.mipmap.ic_mes_interaction)!!),
            TabSerializableBean("群聊", "", SessionTypeEnum.Team, false, getDrawable(R.drawable.ic_mes_group)!!)
        )
        tabAdapter = initHorizontalAdapter(mViewBinding.rvMesTab, RegisterItem(MessageTabViewHolder::class.java)) { _, position ->
            changeTab(position)
        }
        tabAdapter.loadData(tabs)
        // The tabs must be loaded before this call because changeTab indexes tabAdapter.list;
        // position 0 shows the 单聊 P2P conversations first.
        changeTab(0)
    }

    /** Marks the tab at position selected and shows its conversations. */
    private fun changeTab(position: Int) {
        // Entries that are not TabSerializableBean are skipped, and each bean is selected only
        // when its index equals position.
        tabAdapter.list.forEachIndexed { index, any ->
            if (any is TabSerializableBean) any.selected = index == position
        }
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.itemCount)
        val tab = tabAdapter.list[position] as TabSerializableBean
        // Every call, even on the tab that is already selected, replaces flMesTab's fragment with
        // a new MessageBottomFragment for that tab's session type.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMesTab, MessageBottomFragment(tab.operate as SessionTypeEnum))
            .commitAllowingStateLoss()
    }

    private fun toInteraction(title: String, sessionType: SessionTypeEnum) {
        // Sends the title and the session type as extras under the MESSAGE_INTERACTION and
        // MESSAGE_INTERACTION_TYPE keys.
        ARouter.getInstance().build(RouterConstants.MESSAGE_INTERACTION)
            .withString(RouterConstants.MESSAGE_INTERACTION, title)
            .withSerializable(RouterConstants.MESSAGE_INTERACTION_TYPE, sessionType)
            .navigation()
    }
}
