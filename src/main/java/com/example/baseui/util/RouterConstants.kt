/*
 * Collects the app's string constants in one object. There are two kinds: page route paths shaped
 * like "/module/page", grouped by module, and plain keys with no leading slash, used in the IM and
 * shared-data sections. Both kinds are declared const val, so the compiler copies each value into
 * every place that uses it. After changing a value, every module that reads it must be rebuilt, or
 * it will keep the old string.
 */
package com.example.baseui.util

/**
 * Each route's first segment matches its module header, as with "/ticket/detail" under Ticket.
 * Some descriptions repeat across entries (ADD_LOGIN and SWITCH_ACCOUNTS both describe account
 * switching), but their paths differ, so the value, not the description, identifies the page. Two
 * constants given the same string could not be told apart by whoever reads it, so a new entry
 * needs a distinct value.
 */
object RouterConstants {
// +++---------------------------------------------------------------++++
// +++                          Home模块                           +++++
// +++---------------------------------------------------------------++++
    /**启动页*/
    const val SPLASH ="/home/splash"


    /**首页*/
    const val HOME ="/home/home"

// ++++---------------------------------------------------------------+++++
// ++++                         Login模块                           ++++++
// ++++---------------------------------------------------------------+++++
    /**登录密码*/
    const val LOGIN = "/login/login"
    /**密码*/
    const val PASSWORD = "/login/password"
    /**注册*/
    const val REGISTER = "/login/register"
    /**注册密码*/
    const val REGISTER_PASSWORD = "/login/register_password"

    /**切换账号*/
    const val ADD_LOGIN = "/login/add_login"

    /**设置修改密码*/
    const val CHANGE_PASSWORD = "/login/change_password"

// +++---------------------------------------------------------------++++
// +++                          Mall模块                           +++++
// +++---------------------------------------------------------------++++
    /**每日特价*/
    const val MALL_DAY_PER = "/mall/day_per"
    /**受邀补贴*/
    const val MALL_SUBSIDY = "/mall/subsidy"


// +++---------------------------------------------------------------++++
// +++                          MemberCenter模块                   +++++
// +++---------------------------------------------------------------++++
    /**会员中心*/
    const val MEMBER_CENTER = "/member/center"

// +++---------------------------------------------------------------++++
// +++                           Message模块                       +++++
// +++---------------------------------------------------------------++++
    /**消息首页*/
    const val MESSAGE = "/message/message"
    /**帐户通知*/
    const val MESSAGE_ACCOUNT = "/message/account"
    /**物流动态*/
    const val MESSAGE_LOGISTICS = "/message/logistics"
    /**票务通知*/
    const val MESSAGE_TICKET = "/message/ticket"
    /**系统通知*/
    const val MESSAGE_INTERACTION = "/message/interaction"
    /**系统通知类别*/
    const val MESSAGE_INTERACTION_TYPE = "/message/interaction_type"
    /**客服会话列表*/
    const val IM_CONVERSATION_LIST = "/im/conversation_list"
    /**发起会话*/
    const val IM_CONVERSATION = "/im/conversation"

// +++---------------------------------------------------------------++++
// +++                          service模块                        +++++
// +++---------------------------------------------------------------++++

    /**实名认证*/
    const val REAL_PERSON = "/service/real_person"

    /**优惠券*/
    const val SERVICE_COUPON = "/service/coupon"

    /**充值*/
    const val SERVICE_RECHARGE = "/service/recharge"

    /**钱包*/
    const val SERVICE_WALLET = "/service/wallet"

    /**vip购票凭证*/
    const val SERVICE_VIP_VOUCHER = "/service/vip_voucher"

    /**VIP编号*/
    const val SERVICE_VIP_NUMBER = "/service/vip_number"

    /**VIP编号更多*/
    const val SERVICE_VIP_NUMBER_MORE = "/service/vip_number_more"

    /**VIP编号购买*/
    const val SERVICE_VIP_NUMBER_BUY = "/service/vip_number_buy"

    /**兑现*/
    const val SERVICE_CASH_OUT = "/service/cash_out"

    /**绑定银行*/
    const val BANK = "/service/bank"

    /**添加银行卡*/
    const val ADD_BANK = "/service/add_bank"

    /**预约*/
    const val SERVICE_APPOINTMENT = "/service/appointment"

    /**抽奖*/
    const val SERVICE_LOTTERY = "/service/lottery"

    /**摇号*/
    const val SERVICE_RAFFLE = "/service/raffle"

    /**
     * Unlike its neighbours, this value has no slash and equals its own name, so it is a key
     * rather than a route path, even though it sits among the service routes.
     */
    const val CARD_IS_SEND = "CARD_IS_SEND"

// +++---------------------------------------------------------------++++
// +++                          Set模块                            +++++
// +++---------------------------------------------------------------++++

    /**设置主页*/
    const val SET = "/set/set"

    /**个人资料*/
    const val SET_PERSONAL_INFO = "/set/personal_info"

    /**账户*/
    const val SET_ACCOUNT = "/set/account"

    /**切换账号*/
    const val SWITCH_ACCOUNTS = "/set/switch_accounts"

    /**关于*/
    const val SET_ABOUT = "/set/about"

    /**支付*/
    const val SET_PAY = "/set/pay"

    /**设置支付密码*/
    const val SET_PAY_PASSWORD ="/set/pay_password"

    /**忘记支付密码*/
    const val FORGET_PAY_PASSWORD ="/set/forget_pay_password"

    /**修改支付密码*/
    const val CHANGE_PAY_PASSWORD ="/set/change_pay_password"

    /**设置*/
    const val SET_WEB_VIEW ="/set/web_view"

    /**个人昵称*/
    const val SET_NICK = "/set/nick"

    /**调整文字大小*/
    const val SET_TEXT_SCALE = "/set/set_text_scale"

    /**建议反馈*/
    const val SET_SUGGESTION_FEEDBACK = "/set/suggestion_feedback"

    /**删除账号*/
    const val PATH_DEL_ACCOUNT = "/set/del_account"

    /**删除帐号确认*/
    const val PATH_DEL_ACCOUNT_CONFIRM = "/set/del_account_confirm"


// +++---------------------------------------------------------------++++
// +++                           Ticket模块                        +++++
// +++---------------------------------------------------------------++++

    /**票据*/
    const val TICKET = "/ticket/ticket"

    /**确认订单*/
    const val TICKET_CONFIRM= "/ticket/confirm"

    /**订单详情*/
    const val TICKET_DETAIL = "/ticket/detail"

    /**退款进度*/
    const val TICKET_REFUND_PROGRESS = "/ticket/ticket_refund_progress"

    /**已售详情*/
    const val TICKET_SOLD = "/ticket/ticket_sold"

    /**矿机发货详情*/
    const val TICKET_DELIVERY_DETAIL = "/ticket/delivery_detail"

// +++---------------------------------------------------------------++++
// +++                          Mine模块                           +++++
// +++---------------------------------------------------------------++++

    /**我的收藏*/
    const val MINE_COLLECT = "/mine/collect"

    /**我的足迹*/
    const val MINE_FOOTER = "/mine/footer"

    /**我的二维码*/
    const val MINE_QR = "/mine/qr"

    /**扫一扫*/
    const val SCAN = "/mine/scan"

    /**添加好友*/
    const val PATH_ADD_USER_INFO_PAGE = "/mine/path_add_user_info_page"

    /**接受好友申请*/
    const val PATH_ACCEPT_USER_INFO_PAGE = "/mine/path_accept_user_info_page"

    /**个人设置*/
    const val PATH_USER_INFO_SETTING_PAGE = "/mine/path_user_info_setting_page"

    /**账单详情*/
    const val PATH_SEND_BILL_DETAIL = "/mine/bill_detail"

// +++---------------------------------------------------------------++++
// +++                          Classify模块                        +++++
// +++---------------------------------------------------------------++++

    /**鉴定账单*/
    const val APPRAISE = "/classify/appraise"

    /**详情*/
    const val GOODSDETAIL = "/classify/goods_detail"

    /**鉴定账单全部*/
    const val APPRAISE_ALL = "/classify/appraise_all"

// +++---------------------------------------------------------------++++
// +++                          Goods模块                             ++++
// +++---------------------------------------------------------------++++

    /**购物车*/
    const val CART = "/goods/cart"

    /**产品分类展示*/
    const val CLASSIFY_SHOW = "/goods/classify_show"


// +++---------------------------------------------------------------++++
// +++                          Common模块                             ++++
// +++---------------------------------------------------------------++++
    /**通用开头*/
    const val COMMON_ = "/common/"

    /**收货地址*/
    const val COMMON_ADDRESS = "/common/address"

    /**新增收货地址*/
    const val COMMON_ADD_ADDRESS = "/common/add_address"

    /**修改收货地址*/
    const val COMMON_EDIT_ADDRESS = "/common/edit_address"

    /**认证中心*/
    const val COMMON_CERTIFIED = "/common/certified"

    /**帮助*/
    const val COMMON_HELPER = "/common/helper"

    /**邀请*/
    const val COMMON_INVITE = "/common/invite"

    /**建议*/
    const val COMMON_SUGGESTION = "/common/suggestion"
    /**平台规则*/
    const val COMMON_RULE = "/common/rule"
// +++---------------------------------------------------------------++++
// +++                          IM模块                             ++++
// +++---------------------------------------------------------------++++

    /**发送转账*/
    const val PATH_SEND_TRAN_MONEY = "path_send_tran_money"

    /**新建群*/
    const val PATH_ADD_GROUP = "path_add_group"

    /***通知页面*/
    const val PATH_GROUP_NOTIFICATION_PAGE = "path_group_notification_page"

    /**全局搜索*/
    const val PATH_MY_GLOBAL_SEARCH_PAGE = "path_my_global_search_page"

    /**普通红包*/
    const val PATH_SEND_RED_PACKAGE = "path_send_red_package"

    /**拼手气红包*/
    const val PATH_SEND_LUCK_RED_PACKAGE = "path_send_luck_red_package"

    /**红包专属能量*/
    const val PATH_SEND_EXCLUSIVE_RED_PACKAGE = "path_send_exclusive_red_package"

    /**新增*/
    const val PATH_ADD_GROUP_INFO = "path_add_group_info"

    /**群主管理员成员信息展示页面*/
    const val PATH_TEAM_MANAGER_PAGE = "path_team_manager_page"

    /**聊天页面*/
    const val IM_MESSAGE = "im_message"

    /**聊天设置页面*/
    const val IM_CHAT_SET = "im_chat_set"

    /**清理聊天记录、*/
    const val IM_CHAT_SET_CLEAR_MESSAGE = "im_chat_set_clear_message"

    /**使用说明，发送公告*/
    const val KEY_TEAM_ANNOUNCEMENT = "im_team_announcement"

    /**群主页面*/
    const val IM_TEAM_LEADER = "im_team_leader"

    /**群管理员页面*/
    const val IM_TEAM_MANAGER = "im_team_manager"

    /**群成员设置*/
    const val IM_TEAM_SET = "im_team_set"

    /**移除群成员*/
    const val IM_DELETE_MEMBER ="im_delete_member"

    /**解散群 退出群*/
    const val IM_DISMISS_TEAM = "im_dismiss_team"

    /**聊天记录管理*/
    const val IM_CHAT_MANAGER = "im_chat_manager"

    /**收藏类型*/
    const val CHAT_COLLECT_TYPE = "chat_collect_type"

    /**收藏消息*/
    const val CHAT_COLLECT = "chat_collect"

    /**选择消息*/
    const val IM_MESSAGE_OBJECT = "im_message_object"

    /**选择消息ID*/
    const val IM_MESSAGE_ID = "im_message_id"

// +++---------------------------------------------------------------++++
// +++                          共享数据模块                         ++++
// +++---------------------------------------------------------------++++
    const val KEY_DATA_EXTENSION = "KEY_DATA_EXTENSION"

    /**
     * Several keys here use their own name as the value, but SELECT_TITLE is just "title" and
     * CHANGE_ACCOUNT holds Chinese display text, so renaming a constant never changes the string
     * it stands for.
     */
    const val KEY_DATA_MANAGE_UPDATE = "KEY_DATA_MANAGE_UPDATE"
    /**选择标题*/
    const val SELECT_TITLE = "title"

    /**会话类型*/
    const val SESSION_TYPE_IS_TEAM = "SESSION_TYPE_IS_TEAM"

    /**发消息*/
    const val IM_SEND_NAME = "im_send_name"

    /**选择的单推信息*/
    const val IM_SEND_SELECT_SINGLE_TITLE = "im_send_select_single_title"

    /**发送名片*/
    const val IM_SEND_CARD_AVATAR = "im_send_card_avatar"

    /**发送名片*/
    const val IM_SEND_CARD_NAME = "im_send_card_name"

    /**发送名片*/
    const val IM_SEND_CARD_ACCOUNT = "im_send_card_account"

    /**禁止领取红包的成员**/
    const val FORBIDDEN_RECEIVE_REDPACKET_MEMBERS = "forbiddenReceiveRedPacketMembers"

    /**账号切换**/
    const val CHANGE_ACCOUNT = "切换账号"

    /**接收消息*/
    const val IM_SEND_SESSION_ID = "im_send_session_id"

    /**转账详情且不可立即退回*/
    const val RECEIVE_DETAIL_TRAN = "receive_detail_tran"

    /**红包详情*/
    const val RECEIVE_DETAIL_RED = "receive_detail_red"

    /**红包转账详情*/
    const val RECEIVE_DETAIL = "receive_detail"
}
