package com.netease.yunxin.kit.conversationkit.ui.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.conversationkit.repo.ConversationRepo
import com.netease.yunxin.kit.conversationkit.ui.ConversationCustom
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.nimlib.sdk.team.model.Team

/**
 * The conversations of one session type (all when null), newest first: name and a preview of the
 * last message; a tap opens the chat.
 */
class MessageBottomFragment(private val sessionType: SessionTypeEnum? = null) : Fragment() {

    private val list = ArrayList<ConversationInfo>()
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rv = RecyclerView(inflater.context)
        rv.layoutManager = LinearLayoutManager(inflater.context)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val info = list[position]
                val preview = ConversationCustom().customContentText(requireContext(), info)
                (holder.itemView as TextView).text = name(info) + "\n" + preview
                holder.itemView.setOnClickListener { open(info) }
            }

            override fun getItemCount() = list.size
        }
        recyclerView = rv
        return rv
    }

    override fun onResume() {
        super.onResume()
        list.clear()
        list.addAll(ConversationRepo.getSessionList().filter { sessionType == null || it.sessionType == sessionType })
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun name(info: ConversationInfo): String {
        if (info.sessionType == SessionTypeEnum.Team) {
            var name = info.contactId
            TeamRepo.getTeamInfo(info.contactId, object : FetchCallback<Team> {
                override fun onSuccess(param: Team?) {
                    if (param != null) name = param.name
                }

                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable?) {}
            })
            return name
        }
        return NIMClient.getService(UserService::class.java).getUserInfo(info.contactId)?.name ?: info.contactId
    }

    private fun open(info: ConversationInfo) {
        if (info.sessionType == SessionTypeEnum.Team) {
            TeamRepo.getTeamInfo(info.contactId, object : FetchCallback<Team> {
                override fun onSuccess(param: Team?) {
                    if (param != null) {
                        XKitRouter.withKey("imkit://chat/teamChat.page").withContext(requireContext())
                            .withParam("chat_account", param).navigate()
                    }
                }

                override fun onFailed(code: Int) {}

                override fun onException(exception: Throwable?) {}
            })
        } else {
            XKitRouter.withKey("imkit://chat/p2pChat.page").withContext(requireContext())
                .withParam("chat_account_id", info.contactId).navigate()
        }
    }
}
