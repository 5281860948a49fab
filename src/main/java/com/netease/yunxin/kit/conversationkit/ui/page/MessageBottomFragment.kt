package com.netease.yunxin.kit.conversationkit.ui.page

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyListActivity
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.conversationkit.repo.ConversationRepo
import com.netease.yunxin.kit.conversationkit.ui.ConversationCustom
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.TeamService

/**
 * The conversations of one session type (all when null), newest first: name and a preview of the
 * last message; a tap opens the chat. Above them, the kit's entries: add a friend and the friend
 * requests for one-to-one chats; a new team of picked friends and the team applications for teams.
 */
class MessageBottomFragment(private val sessionType: SessionTypeEnum? = null) : Fragment() {

    private val list = ArrayList<ConversationInfo>()
    private var recyclerView: RecyclerView? = null
    private val newTeam = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        val accounts = r.data?.getStringArrayListExtra("selected_friends") ?: return@registerForActivityResult
        XKitRouter.withKey("imkit://chat/teamChat.page").withContext(requireContext())
            .withParam("chat_account", TeamRepo.createTeam(accounts)).navigate()
    }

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
        val entries = LinearLayout(inflater.context)
        val route = { path: String -> XKitRouter.withKey(path).withContext(requireContext()) }
        if (sessionType == SessionTypeEnum.Team) {
            entries.addView(entry("发起群聊") { route("path_add_group").withParam("title", "发起群聊").navigate(newTeam) })
            entries.addView(entry("入群申请") { route("path_group_notification_page").navigate() })
        } else {
            entries.addView(entry("添加好友") { route("imkit://contact/addFriend.page").navigate() })
            entries.addView(entry("好友申请") { startActivity(Intent(requireContext(), VerifyListActivity::class.java)) })
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(entries)
            addView(rv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    private fun entry(label: String, onClick: () -> Unit) =
        Button(requireContext()).apply { text = label; setOnClickListener { onClick() } }

    override fun onResume() {
        super.onResume()
        list.clear()
        list.addAll(ConversationRepo.getSessionList().filter { sessionType == null || it.sessionType == sessionType })
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun name(info: ConversationInfo): String {
        if (info.sessionType == SessionTypeEnum.Team) {
            return NIMClient.getService(TeamService::class.java).queryTeamBlock(info.contactId)?.name ?: info.contactId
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
