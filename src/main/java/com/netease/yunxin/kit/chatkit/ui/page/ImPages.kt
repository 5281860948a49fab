package com.netease.yunxin.kit.chatkit.ui.page

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.yunxin.kit.chatkit.ui.view.CustomerSampleViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.RedPackageExclusiveViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.RedPackageLuckViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.RedPackageViewHolder
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView
import com.netease.yunxin.kit.contactkit.ui.userinfo.AddUserInfoActivity
import com.netease.yunxin.kit.conversationkit.ui.model.CustomAttachParser
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.ui.activity.AddGroupInfoActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamSettingActivity

/**
 * The app's part of the IM set-up: the parser of its custom messages (1002-1006), their chat
 * cards, and the pages the kits' router opens.
 */
fun initImPages() {
    NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
    ChatMessageListView.registerCustomViewHolder(1002, CustomerSampleViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1003, RedPackageViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1004, RedPackageExclusiveViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1005, RedPackageLuckViewHolder::class.java)
    ChatMessageListView.registerCustomViewHolder(1006, RedPackageViewHolder::class.java)
    XKitRouter.registerRouter("path_send_red_package", SendRedPackageActivity::class.java)
    XKitRouter.registerRouter("path_send_luck_red_package", SendLuckRedPackageActivity::class.java)
    XKitRouter.registerRouter("path_send_exclusive_red_package", SendExclusiveRedPackageActivity::class.java)
    XKitRouter.registerRouter("path_send_tran_money", SendTranMoneyActivity::class.java)
    XKitRouter.registerRouter("path_add_group", SelectSingleActivity::class.java)
    XKitRouter.registerRouter("imkit://chat/p2pChat.page", ChatPageActivity::class.java)
    XKitRouter.registerRouter("imkit://chat/teamChat.page", ChatPageActivity::class.java)
    XKitRouter.registerRouter("/mine/path_add_user_info_page", AddUserInfoActivity::class.java)
    XKitRouter.registerRouter("path_add_group_info", AddGroupInfoActivity::class.java)
    XKitRouter.registerRouter("path_team_setting", TeamSettingActivity::class.java)
}
