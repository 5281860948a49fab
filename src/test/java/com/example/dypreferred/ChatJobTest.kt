/*
 * Exercises the chat kit's money, contact and team screens. Each test registers two app-server
 * accounts with IM accounts, logs one user in on both the app server (the AppContext token) and
 * the IM client, starts the app, and moves by clicks or by the XKitRouter and ARouter routes.
 * Results are checked against the screen text, the messages and system messages LocalIm records,
 * and the team state phone.server keeps. Money and card messages carry a JSON attach whose type
 * code and amount in cents are read through lastAttach. Both the phone and LocalIm are reset after
 * every test, so teams, friends and messages do not carry over.
 */
package com.example.dypreferred

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.example.baseui.base.AppContext
import com.example.dypreferred.ui.shoppingmine.ScanActivity
import com.example.dypreferred.ui.shoppingsetting.SetPayPasswrodActivity
import com.example.host.Phone
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMemberType
import com.netease.nimlib.sdk.team.model.Team
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageActivity
import com.netease.yunxin.kit.chatkit.ui.page.PaymentActivity
import com.netease.yunxin.kit.chatkit.ui.page.ReceiveDetailActivity
import com.netease.yunxin.kit.chatkit.ui.page.RedPackageRecordActivity
import com.netease.yunxin.kit.chatkit.ui.page.SendCardActivity
import com.netease.yunxin.kit.chatkit.ui.page.SendLuckRedPackageActivity
import com.netease.yunxin.kit.chatkit.ui.page.SendRedPackageActivity
import com.netease.yunxin.kit.contactkit.ui.addfriend.AddFriendActivity
import com.netease.yunxin.kit.contactkit.ui.userinfo.AcceptUserInfoActivity
import com.netease.yunxin.kit.contactkit.ui.userinfo.AddUserInfoActivity
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyGroupListActivity
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoStatus
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.ui.activity.TeamDeleteMemberActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamLeaderActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamManagerActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamSetManagerActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamSettingActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamUpdateAnnouncementActivity
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Red packets and transfers in a chat, their records and bubbles; friends, team applications,
 * contact cards and team management, against the IM replacement (LocalIm) and the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private val phone = Phone()
    /**
     * me, friend and friendToken are set only by loggedIn; reading them in a test that skips it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var me: String
    private lateinit var friend: String
    private lateinit var friendToken: String

    @After
    fun stop() {
        phone.stop()
        // LocalIm keeps its own state apart from the phone, so it is cleared too.
        LocalIm.reset()
    }

    /**
     * The default token is read from AppContext on each call, so after asFriend every later call
     * acts as the friend unless a token is passed.
     */
    private fun call(path: String, body: String? = null, token: String = AppContext.getAccessToken()): JsonObject =
        JsonParser.parseString(phone.serverCall(path, body, token)).asJsonObject

    /** Registers with the SMS code and logs in; returns the token and the IM account. */
    private fun account(mobile: String, nick: String): Pair<String, String> {
        call("api/register/verify", """{"phone":"$mobile","type":"register"}""")
        call("api/register", """{"account":"$mobile","password":"abc12345","captcha":"${phone.server.smsCode(mobile)}","nickname":"$nick"}""")
        val token = call("api/login", """{"username":"$mobile","password":"abc12345"}""")["data"].asJsonObject["token"].asString
        // Creates the IM user for the app account just logged in; the accid in the reply is the IM
        // account used as me or friend.
        val info = call("api/wyim/create_wyuser", "{}", token)["data"].asJsonObject["info"].asJsonObject
        return token to info["accid"].asString
    }

    /** Me (100 yuan, pay password 123456 unless told not) and a friend, both IM accounts; I am logged in and the app started. */
    private fun loggedIn(payPassword: Boolean = true): Phone {
        // The friend is registered first and the user last, so the token placed in AppContext is
        // the user's own. That must happen before the recharge and pay password calls, which use
        // the AppContext token by default.
        account("13800000002", "李四").let { friendToken = it.first; friend = it.second }
        val (token, accid) = account("13800000001", "张三")
        me = accid
        AppContext.setAccessToken(token)
        AppContext.setIsReal(true)
        AppContext.setFirstEnterApp(true)
        call("api/recharge/pay", """{"expend_type":"alipay","channel":"alipay_wap","amount":"100"}""")
        phone.server.setPaid("13800000001")
        if (payPassword) call("api/set/pay_password?paymentPassword=123456")
        // The two IM accounts are made friends before the IM login, so the kit's contact lists
        // already hold each other.
        LocalIm.makeFriends(me, friend)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me, phone.server.imToken(me)))
        return phone.start()
    }

    /** The friend logs in on this phone (app server and IM). */
    private fun asFriend() {
        // Switches both the app-server token and the IM login; screens already open are not
        // rebuilt, so tests reopen the chat afterwards.
        AppContext.setAccessToken(friendToken)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(friend, phone.server.imToken(friend)))
    }

    /** From home, the message center's tab (单聊 or 群聊), where the kit's entries are. */
    private fun messageCenter(tab: String) = phone.click("navigation_shoppingMine").click("ivMessage").click(tab)

    /** Opens the one-to-one chat as the app does (XKitRouter's chat page). */
    private fun chatWith(account: String) {
        // Navigation starts from the current activity, so the chat page opens on top of whatever
        // is showing.
        XKitRouter.withKey("imkit://chat/p2pChat.page").withParam("chat_account_id", account)
            .withContext(phone.activity).navigate()
        phone.settle()
    }

    /** Opens the team chat as the app does (XKitRouter's team chat page). */
    private fun teamChat(team: Team) {
        // The Team object itself is passed as the parameter, not its id.
        XKitRouter.withKey("imkit://chat/teamChat.page").withParam("chat_account", team)
            .withContext(phone.activity).navigate()
        phone.settle()
    }

    /** Taps the list row showing the text, as a finger does: the nearest clickable view that holds the text. */
    private fun tapRow(text: String) = phone.click(text)

    /** Sends a red packet or transfer of mine through the app server, as the money screens do; returns its id. */
    private fun send(type: Int, cents: Int, session: String, team: Boolean = false): String {
        // The attach is JSON carried as a string inside the JSON body. totalAmount is in cents, so
        // 300 becomes 3.00 on screen, and the session type is "1" for a team and "0" for a
        // one-to-one chat.
        val attach = """{"type":$type,"data":{"totalAmount":$cents,"num":1,"comment":"饭钱","payType":"yue","from":"app","type":"0","userId":""}}"""
        val body = JsonObject().apply {
            addProperty("attach", attach); addProperty("type", if (team) "1" else "0")
            addProperty("paymentPassword", "123456"); addProperty("sessionId", session)
        }
        return call("api/wyim/send_red_packet_msg", body.toString())["data"].asJsonObject["redid"].asString
    }

    /** The server's red-packet blacklist of a team, as accounts. */
    private fun blacklist(tid: String) = phone.server.team(tid).redPacketBlacks.split(",").filter { it.isNotEmpty() }

    /**
     * Reads the newest message LocalIm recorded, so it only describes the message just sent when
     * nothing else was sent after it; on an empty list last() throws NoSuchElementException.
     */
    private fun lastAttach(): JsonObject = JsonParser.parseString(LocalIm.messages.last().attachStr).asJsonObject

    @Test
    fun sendRedPacketInCentsWithinTheLimit() {
        loggedIn()
        chatWith(friend)
        assertEquals(ChatPageActivity::class.java, phone.activity.javaClass)
        phone.click("红包")
        assertEquals(SendRedPackageActivity::class.java, phone.activity.javaClass)
        phone.type("etMoney", "100000")
        assertTrue(phone.texts().any { it.startsWith("[tvLimitMoney] 红包金额不可超过") })
        assertTrue(!phone.find("tvConfirmMoney").isEnabled)
        phone.type("etMoney", "0.29").type("etTip", "生日快乐").click("tvConfirmMoney")
        // Typing the full pay password submits it with no confirm click, which is why the message
        // already exists on the next line.
        phone.type("pwdPay", "123456")
        val data = lastAttach()["data"].asJsonObject
        assertEquals(1003, lastAttach()["type"].asInt)
        assertEquals(29, data["totalAmount"].asInt)
        assertEquals("生日快乐", data["comment"].asString)
        assertEquals(ChatPageActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.texts().any { it.contains("待领取 ￥0.29") })
    }

    @Test
    fun friendOpensAndReceivesThePacketAndTheTransferFromTheirBubbles() {
        loggedIn()
        chatWith(friend)
        phone.click("转账")
        phone.type("etMoney", "1.5").click("tvConfirmMoney").type("pwdPay", "123456")
        assertEquals(1006, lastAttach()["type"].asInt)
        assertEquals(150, lastAttach()["data"].asJsonObject["totalAmount"].asInt)
        phone.click("红包").type("etMoney", "2").click("tvConfirmMoney").type("pwdPay", "123456")
        val redid = lastAttach()["data"].asJsonObject["redid"].asString
        asFriend()
        chatWith(me)
        // Bubbles print amounts with two decimals: 2 shows as 2.00 and 1.5 as 1.50.
        phone.click("待领取 ￥2.00")
        assertEquals(ReceiveDetailActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.texts().any { it.contains("张三发出的红包") })
        assertEquals(listOf(friend), call("api/get/records?redid=$redid")["data"].asJsonArray.map { it.asJsonObject["uid"].asString })
        phone.back().click("待领取 ￥1.50")
        assertEquals(PaymentActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.texts().contains("[tvClock] 已收款"))
    }

    @Test
    fun bubblesAndPreviewsForEachCode() {
        loggedIn()
        for ((type, bubble, preview) in listOf(
            Triple(1002, "[tvId] ID:w5", "推荐了王五"),
            Triple(1003, "[tvRpContent] 待领取 ￥10.03", "[红包]"),
            Triple(1004, "[tvRpContent] ${LocalIm.user(me).name}待领取", "[专属红包]"),
            Triple(1005, "[tvRpContent] 待领取 ￥10.05", "[拼手气红包]"),
            Triple(1006, "[tvRpContent] 待领取 ￥10.06", "[转账]"))) {
            // The friend's message arrives as the app server posts it (amount in cents = the code).
            LocalIm.post(friend, "0", me, """{"type":$type,"data":{"cardName":"王五","cardAccount":"w5","cardAvatar":"",""" +
                """"totalAmount":$type,"comment":"饭钱","userId":"$me","redid":"r$type","time":"12:00"}}""")
            chatWith(friend)
            assertTrue(bubble, phone.texts().contains(bubble))
            ARouter.getInstance().build("/message/message").navigation()
            phone.settle()
            // Exactly one such row is expected on every pass, so each new post updates the same
            // session's preview rather than adding a row.
            assertEquals(listOf("[] ${LocalIm.user(friend).name}\n$preview"), phone.texts().filter { it.startsWith("[] ") && "\n" in it })
        }
    }

    @Test
    fun searchAnAccountAndSendAFriendRequest() {
        loggedIn()
        // loggedIn made the two accounts friends; clearing that lets the add-friend flow run.
        LocalIm.friends.clear()
        messageCenter("单聊").click("添加好友")
        assertEquals(AddFriendActivity::class.java, phone.activity.javaClass)
        phone.click("扫一扫") // the camera permission, declared, is granted at the prompt
        assertEquals(ScanActivity::class.java, phone.activity.javaClass)
        // The enter key on the account field runs the search, which opens the user info page.
        phone.back().type("etAddFriendAccount", friend).enter("etAddFriendAccount")
        assertEquals(AddUserInfoActivity::class.java, phone.activity.javaClass)
        phone.type("etMessage", "我是张三").click("tvChat")
        // The request is checked as the newest system message LocalIm holds, from the user to the
        // friend.
        val request = LocalIm.systemMessages.last()
        assertEquals(me, request.fromAccount)
        assertEquals(friend, request.targetId)
    }

    /** Logged in, owner of t1, with the friend's application to join it open in the team applications list. */
    private fun applicationToMyTeam() {
        // The friend applies to the team before the list is opened, so the application is already
        // shown.
        loggedIn()
        LocalIm.createTeam("t1", "相亲相爱", me)
        LocalIm.applyJoinTeam(friend, "t1", "想进群")
        messageCenter("群聊").click("入群申请")
        assertEquals(VerifyGroupListActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun ownerAcceptsATeamApplication() {
        applicationToMyTeam()
        phone.click("同意")
        assertEquals(AcceptUserInfoActivity::class.java, phone.activity.javaClass)
        phone.click("通过验证")
        assertTrue(LocalIm.member("t1", friend) != null)
    }

    @Test
    fun ownerMutesAllAndDismissesFromTeamManagement() {
        teamManagement()
        assertEquals(TeamManagerActivity::class.java, phone.activity.javaClass)
        phone.click("swTeamMute")
        assertTrue(LocalIm.teams["t1"]!!.isAllMute)
        phone.click("swRedPackage")
        phone.click("tvQuit").click("确定")
        assertTrue(LocalIm.teams["t1"] == null)
        assertEquals(listOf<String>(), blacklist("t1"))
        assertFalse(phone.activity is TeamManagerActivity || phone.activity is TeamSettingActivity)
    }

    @Test
    fun luckyRedPacketInATeamGoesOutWithItsNumber() {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me, friend))
        phone.click("拼手气红包")
        assertEquals(SendLuckRedPackageActivity::class.java, phone.activity.javaClass)
        // Reads and discards any toasts shown so far, so the next check only sees the one for this
        // send.
        phone.toasts()
        phone.type("etMoney", "0.05").type("etNumber", "6").click("tvConfirmMoney")
        assertEquals(listOf("单个红包金额至少为0.01"), phone.toasts())
        phone.type("etNumber", "3").type("etMoney", "2.01").click("tvConfirmMoney").type("pwdPay", "123456")
        val message = LocalIm.messages.last()
        assertEquals(SessionTypeEnum.Team, message.sessionType)
        assertEquals("t1", message.sessionId)
        assertEquals(1005, lastAttach()["type"].asInt)
        assertEquals(201, lastAttach()["data"].asJsonObject["totalAmount"].asInt)
        assertEquals(3, lastAttach()["data"].asJsonObject["num"].asInt)
    }

    @Test
    fun exclusiveRedPacketGoesToOneMemberAndOverTheLimitIsRefused() {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me, friend))
        phone.click("专属红包").click("李四")
        assertTrue(phone.texts().contains("[tvName] 李四"))
        phone.type("etMoney", "300")
        assertTrue(phone.texts().contains("[tvLimitMoney] 红包金额不可超过200.00元"))
        assertFalse(phone.find("tvConfirmMoney").isEnabled)
        phone.type("etMoney", "0.29").click("tvConfirmMoney").type("pwdPay", "123456")
        val data = lastAttach()["data"].asJsonObject
        assertEquals(1004, lastAttach()["type"].asInt)
        assertEquals(29, data["totalAmount"].asInt)
        assertEquals(friend, data["userId"].asString)
        assertEquals("t1", LocalIm.messages.last().sessionId)
    }

    @Test
    fun withoutAPayPasswordTheUserIsSentToSetOne() {
        loggedIn(payPassword = false)
        chatWith(friend)
        phone.click("转账").type("etMoney", "1").click("tvConfirmMoney")
        assertTrue(phone.toasts().contains("请设置密码"))
        assertEquals(SetPayPasswrodActivity::class.java, phone.activity.javaClass)
        assertTrue(LocalIm.messages.isEmpty())
    }

    @Test
    fun redPacketRecordsByTabAndMonth() {
        loggedIn()
        LocalIm.createTeam("t1", "相亲相爱", me, friend)
        call("api/redPacket/get_info?redid=" + send(1005, 300, "t1", team = true))   // I take my own lucky packet
        send(1003, 100, friend)
        chatWith(friend)
        phone.click("红包").click("ivMore")
        assertEquals(RedPackageRecordActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.texts().containsAll(listOf("[tvAmount] 共1个红包", "[tvMoney] 3.00")))
        phone.click("tvMySend")
        assertTrue(phone.texts().containsAll(listOf("[tvAmount] 共2个红包", "[tvMoney] 4.00")))
        assertEquals(2, phone.texts().count { it == "[tvName] 红包" })
        val year = Calendar.getInstance().get(Calendar.YEAR)
        phone.click("tvYear")
        (phone.find("wheel_view") as DateWheelLayout).yearWheelView.value = year - 1
        phone.click("tvSexConfirm")
        assertTrue(phone.texts().any { it.startsWith("[tvYear] ${year - 1}-") })
        assertTrue(phone.texts().containsAll(listOf("[tvAmount] 共0个红包", "[tvMoney] 0.00")))
    }

    @Test
    fun transferDetailShowsAmountNoteAndWaitingState() {
        loggedIn()
        send(1006, 150, friend)
        chatWith(friend)
        phone.click("待领取 ￥1.50")
        assertTrue(phone.texts().containsAll(listOf("[tvClock] 等待对方收取", "[tvMoney] 1.50", "[tvTranMoneyContent] 饭钱")))
        assertFalse(phone.texts().any { it.startsWith("[tvReceiveTimeTip]") })
    }

    @Test
    fun friendAcceptsTheRequestAndBothAreFriends() {
        loggedIn()
        LocalIm.friends.clear()
        val request = LocalIm.friendRequest(me, friend, "我是张三")
        asFriend()
        messageCenter("单聊").click("好友申请").click("同意")
        assertEquals(AcceptUserInfoActivity::class.java, phone.activity.javaClass)
        phone.click("同意")
        assertTrue(LocalIm.friendsOf(me).containsKey(friend) && LocalIm.friendsOf(friend).containsKey(me))
        assertEquals(SystemMessageInfoStatus.Passed, request.infoStatus)
        assertEquals(me, LocalIm.messages.last().sessionId)
        assertFalse(phone.activity is AcceptUserInfoActivity)
    }

    @Test
    fun ownerRejectsATeamApplication() {
        applicationToMyTeam()
        phone.click("拒绝")
        assertEquals(SystemMessageInfoStatus.Declined, LocalIm.systemMessages.last().infoStatus)
        assertTrue(LocalIm.member("t1", friend) == null)
        assertTrue(phone.texts().any { it.endsWith(" 已拒绝") })
        phone.longClick("李四").click("确认")
        assertTrue(LocalIm.systemMessages.isEmpty())
        assertFalse(phone.texts().any { it.endsWith(" 李四") })
    }

    @Test
    fun myContactCardSentToAFriendArrivesAs1002() {
        loggedIn()
        chatWith(friend)
        phone.click("名片")
        assertEquals(SendCardActivity::class.java, phone.activity.javaClass)
        phone.click("李四").click("确认")
        val message = LocalIm.messages.last()
        assertEquals(friend, message.sessionId)
        assertEquals(SessionTypeEnum.P2P, message.sessionType)
        assertEquals(1002, lastAttach()["type"].asInt)
        assertEquals(me, lastAttach()["data"].asJsonObject["cardAccount"].asString)
        assertEquals("张三", lastAttach()["data"].asJsonObject["cardName"].asString)
    }

    @Test
    fun aFriendsCardSentIntoATeam() {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me, "w5"))
        phone.click("名片").click("李四").click("发送")
        assertEquals("t1", LocalIm.messages.last().sessionId)
        assertEquals(1002, lastAttach()["type"].asInt)
        assertEquals(friend, lastAttach()["data"].asJsonObject["cardAccount"].asString)
    }

    @Test
    fun pickedFriendsMakeANewTeamOwnedByMe() {
        loggedIn()
        messageCenter("群聊").click("发起群聊").click("李四").click("确定")
        assertEquals(ChatPageActivity::class.java, phone.activity.javaClass)
        val team = LocalIm.myTeams().single()
        assertEquals("张三、李四", team.name)
        assertEquals(TeamMemberType.Owner, LocalIm.member(team.id, me).type)
        assertEquals(TeamMemberType.Normal, LocalIm.member(team.id, friend).type)
    }

    /** Logged in, owner of t1 with the friend in it, on its management page from the team chat. */
    private fun teamManagement(): Phone {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me, friend))
        // Reaches team management through the team chat's 群 entry, so the page opens on top of the
        // chat.
        return phone.click("群").click("群管理")
    }

    @Test
    fun teamMembersAreAllListed() {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me, friend, "w5"))
        phone.click("群").click("群成员")
        assertEquals(3, phone.texts().count { it.startsWith("[tvUserName] ") })
        assertEquals(2, phone.texts().count { it == "[ivAddReduce] <tap>" })
    }

    @Test
    fun ownerAddsAFriendOnceRemovedBackToTheTeam() {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me))
        // The friend is first put on the server's removed list for t1; adding them back through
        // the member page must empty that list.
        phone.server.team("t1").removed.add(friend)
        phone.click("群").click("群成员").click("ivAddReduce").click("李四").click("确定")
        assertTrue(LocalIm.member("t1", friend) != null)
        assertTrue(phone.server.team("t1").removed.isEmpty())
    }

    @Test
    fun ownerTransfersTheTeam() {
        teamManagement().click("rlGroupTransfer")
        assertEquals(TeamLeaderActivity::class.java, phone.activity.javaClass)
        tapRow(LocalIm.user(friend).name)
        phone.click("tvConfirm")
        assertEquals(friend, phone.server.team("t1").owner)
        assertEquals(listOf(TeamMemberType.Normal, TeamMemberType.Owner), listOf(me, friend).map { LocalIm.member("t1", it).type })
        assertFalse(phone.activity is TeamLeaderActivity || phone.activity is TeamManagerActivity)
    }

    @Test
    fun ownerAddsAndRemovesAManager() {
        teamManagement().click("rlManager")
        assertEquals(TeamSetManagerActivity::class.java, phone.activity.javaClass)
        tapRow(LocalIm.user(friend).name)
        assertEquals(setOf(friend), phone.server.team("t1").managers)
        assertEquals(TeamMemberType.Manager, LocalIm.member("t1", friend).type)
        tapRow(LocalIm.user(friend).name)
        assertTrue(phone.server.team("t1").managers.isEmpty())
        assertEquals(TeamMemberType.Normal, LocalIm.member("t1", friend).type)
    }

    @Test
    fun ownerRemovesAMember() {
        loggedIn()
        teamChat(LocalIm.createTeam("t1", "相亲相爱", me, friend))
        phone.click("群").click("群成员")
        val rows = phone.find("rvMemberList") as RecyclerView
        // Only the id of the ivAddReduce view phone.find returns is used. It reaches the copy in
        // the list's last row, which here opens the delete-member page.
        rows.getChildAt(rows.childCount - 1).findViewById<View>(phone.find("ivAddReduce").id).performClick()
        phone.settle()
        assertEquals(TeamDeleteMemberActivity::class.java, phone.activity.javaClass)
        tapRow(LocalIm.user(friend).name)
        phone.click("tvConfirm")
        assertTrue(phone.toasts().contains("删除群成员成功"))
        // Removal is recorded in the server's removed set for t1 as well as taken out of LocalIm.
        assertEquals(setOf(friend), phone.server.team("t1").removed)
        assertTrue(LocalIm.member("t1", friend) == null)
    }

    @Test
    fun redPacketBlacklistOfAMember() {
        teamManagement().click("swRedPackage")
        assertEquals(listOf(friend), blacklist("t1"))
        assertTrue(LocalIm.teams["t1"]!!.extension.contains("\"sendRedPackage\":true"))
        phone.click("rlSetGroup")
        assertEquals(TeamSetManagerActivity::class.java, phone.activity.javaClass)
        tapRow(LocalIm.user(friend).name)
        assertEquals(listOf<String>(), blacklist("t1"))
        tapRow(LocalIm.user(friend).name)
        assertEquals(listOf(friend), blacklist("t1"))
    }

    @Test
    fun ownerUpdatesTheAnnouncement() {
        loggedIn()
        val team = LocalIm.createTeam("t1", "相亲相爱", me, friend)
        team.announcement = "周五聚餐"
        teamChat(team)
        phone.click("群").click("群公告")
        assertTrue(phone.texts().contains("[etName] 周五聚餐"))
        phone.type("etName", "周六聚餐").click("tvConfirm")
        assertEquals("周六聚餐", LocalIm.teams["t1"]!!.announcement)
        assertTrue(phone.toasts().contains("修改成功"))
        assertFalse(phone.activity is TeamUpdateAnnouncementActivity)
    }

    @Test
    fun memberQuitsADiscussionGroup() {
        loggedIn()
        val team = LocalIm.createTeam("t2", "讨论组", friend, me)
        team.extension = "{\"im_ui_kit_group\":true}"
        teamChat(team)
        phone.click("群").click("群管理").click("退出讨论组").click("确定")
        assertTrue(LocalIm.member("t2", me) == null)
        assertFalse(phone.activity is TeamManagerActivity)
    }
}
