/*
 * Connects the app's money and contact screens to the IM kits. initImPages, run at set-up,
 * registers a parser for custom attachments, binds custom message type numbers to chat card
 * holders, maps router paths to activities and installs one click listener for all chat items.
 * That listener hands each tapped message to openMoney, which parses the raw attachment JSON. It
 * then opens either the transfer page, after a receive request when someone else sent it, or the
 * red-packet receive page with a kind code taken from the message type.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.content.Context
import android.content.Intent
import bean.reuslt.ResultTransferReceive
import com.example.baseui.retrofit.MyObserver
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.yunxin.kit.chatkit.ui.bean.RedPackageReceiveInfo
import com.netease.yunxin.kit.chatkit.ui.bean.TranReceiveInfo
import com.netease.yunxin.kit.chatkit.ui.view.CustomerSampleViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.RedPackageExclusiveViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.RedPackageLuckViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.RedPackageViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView
import com.netease.yunxin.kit.contactkit.ui.addfriend.AddFriendActivity
import com.netease.yunxin.kit.contactkit.ui.selector.ContactSelectorActivity
import com.netease.yunxin.kit.contactkit.ui.userinfo.AcceptUserInfoActivity
import com.netease.yunxin.kit.contactkit.ui.userinfo.AddUserInfoActivity
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyGroupListActivity
import com.netease.yunxin.kit.conversationkit.ui.model.CustomAttachParser
import com.netease.yunxin.kit.conversationkit.ui.model.RedCustomData
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.ui.activity.AddGroupInfoActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamManagerActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamSettingActivity

/**
 * The app's part of the IM set-up: the parser of its custom messages (1002-1006), their chat
 * cards and what a tap on a money card opens, and the pages the kits' router opens.
 */
fun initImPages() {
    NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    // Card holders are keyed by custom message type, and 1006 reuses the one-to-one red-packet
    // card.
    ChatMessageListView.registerCustomViewHolder(1002, CustomerSampleViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1003, RedPackageViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1004, RedPackageExclusiveViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1005, RedPackageLuckViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1006, RedPackageViewHolder::class.java)
    XKitRouter.registerRouter("path_send_red_package", SendRedPackageActivity::class.java)
    XKitRouter.registerRouter("path_send_luck_red_package", SendLuckRedPackageActivity::class.java)
    XKitRouter.registerRouter("path_send_exclusive_red_package", SendExclusiveRedPackageActivity::class.java)
    XKitRouter.registerRouter("path_send_tran_money", SendTranMoneyActivity::class.java)
    // Every chat item tap comes here, and openMoney returns without action for messages it cannot
    // use.
    ChatMessageListView.setItemClickListener { view, bean -> openMoney(view.context, bean.messageData.message) }
    XKitRouter.registerRouter("path_add_group", ContactSelectorActivity::class.java)
    XKitRouter.registerRouter("path_select_single", SelectSingleActivity::class.java)
    XKitRouter.registerRouter("path_send_card", SendCardActivity::class.java)
    XKitRouter.registerRouter("imkit://contact/addFriend.page", AddFriendActivity::class.java)
    XKitRouter.registerRouter("/mine/path_accept_user_info_page", AcceptUserInfoActivity::class.java)
    XKitRouter.registerRouter("path_group_notification_page", VerifyGroupListActivity::class.java)
    XKitRouter.registerRouter("path_team_manager_page", TeamManagerActivity::class.java)
    // The one-to-one and team chat routes open the same activity.
    XKitRouter.registerRouter("imkit://chat/p2pChat.page", ChatPageActivity::class.java)
    XKitRouter.registerRouter("imkit://chat/teamChat.page", ChatPageActivity::class.java)
    XKitRouter.registerRouter("/mine/path_add_user_info_page", AddUserInfoActivity::class.java)
    XKitRouter.registerRouter("path_add_group_info", AddGroupInfoActivity::class.java)
    XKitRouter.registerRouter("path_team_setting", TeamSettingActivity::class.java)
}

/**
 * A red packet (1003 one-to-one, 1004 exclusive, 1005 lucky) opens its detail, where it is received;
 * a transfer (1006) is first received when it is for the current account, then its detail shows.
 */
private fun openMoney(context: Context, message: IMMessage) {
    // A missing attachment string ends here, and malformed JSON makes Gson throw.
    val attach = Gson().fromJson(message.attachStr ?: return, RedCustomData::class.java)
    // Without a red packet id, nothing opens.
    val id = attach?.data?.redid ?: return
    // True when the current IM account sent this message.
    val mine = message.fromAccount == IMKitClient.account()
    if (attach.type == 1006) {
        // Kept as a lambda so it can run at once or from either network callback.
        val open = { context.startActivity(Intent(context, PaymentActivity::class.java).putExtra("receive_detail_tran", TranReceiveInfo(id, mine))) }
        // The sender's own transfer skips the receive request.
        if (mine) return open()
        // Transfers from others are received first, with the request on an IO thread and the
        // results on the main thread. Success and failure both open the page, so it shows either
        // way.
        NetworkHelper.getDefault().transfer_receive(id).compose(RxHelper.observableIO2Main(context))
            .subscribe(object : MyObserver<ResultTransferReceive>(context, false) {
                override fun onSuccess(result: ResultTransferReceive) = open()
                override fun onFailure(code: Int, errorMsg: String) = open()
            })
        return
    }
    // The type picks the kind code: 1003 gives "0", 1005 gives "1" and 1004 gives "2", so a lucky
    // packet sends "1". Other types open nothing.
    val kind = when (attach.type) { 1003 -> "0"; 1005 -> "1"; 1004 -> "2"; else -> return }
    // If the local user record is null, the account id becomes the name and the avatar stays null.
    val sender = NIMClient.getService(UserService::class.java).getUserInfo(message.fromAccount)
    // Team chats pass their session id as the group, and one-to-one chats pass an empty string.
    val team = if (message.sessionType == SessionTypeEnum.Team) message.sessionId else ""
    context.startActivity(Intent(context, ReceiveDetailActivity::class.java)
        .putExtra("receive_detail", RedPackageReceiveInfo(sender?.name ?: message.fromAccount, sender?.avatar, id, kind, team)))
}
