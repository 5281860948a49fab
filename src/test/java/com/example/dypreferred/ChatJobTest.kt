package com.example.dypreferred

import com.alibaba.android.arouter.launcher.ARouter
import com.example.baseui.base.AppContext
import com.example.baseui.retrofit.NetworkHelper
import com.example.host.Phone
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.LocalIm
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.chatkit.ui.page.ChatPageActivity
import com.netease.yunxin.kit.chatkit.ui.page.SendRedPackageActivity
import com.netease.yunxin.kit.corekit.route.XKitRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.netease.yunxin.kit.chatkit.ui.bean.RedPackageReceiveInfo
import com.netease.yunxin.kit.chatkit.ui.page.ReceiveDetailActivity
import com.netease.yunxin.kit.contactkit.ui.addfriend.AddFriendActivity
import com.netease.yunxin.kit.contactkit.ui.userinfo.AddUserInfoActivity
import com.netease.yunxin.kit.contactkit.ui.userinfo.AcceptUserInfoActivity
import com.netease.yunxin.kit.contactkit.ui.verify.VerifyGroupListActivity
import com.netease.yunxin.kit.teamkit.ui.activity.TeamManagerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL

/**
 * J34–J37: red packets and transfers in a chat, their records and bubbles; friends, team applications,
 * contact cards and team management, against the IM replacement (LocalIm) and the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private val phone = Phone()
    private lateinit var me: String
    private lateinit var friend: String

    @After
    fun stop() {
        phone.stop()
        LocalIm.reset()
    }

    private fun call(path: String, body: String? = null, token: String = AppContext.getAccessToken()): JsonObject {
        val c = URL(phone.server.url() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("token", token)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** Registers with the SMS code and logs in; returns the token and the IM account. */
    private fun account(mobile: String, nick: String): Pair<String, String> {
        call("api/register/verify", """{"phone":"$mobile","type":"register"}""")
        call("api/register", """{"account":"$mobile","password":"abc12345","captcha":"${phone.server.smsCode(mobile)}","nickname":"$nick"}""")
        val token = call("api/login", """{"username":"$mobile","password":"abc12345"}""")["data"].asJsonObject["token"].asString
        val info = call("api/wyim/create_wyuser", "{}", token)["data"].asJsonObject["info"].asJsonObject
        return token to info["accid"].asString
    }

    /** Me (100 yuan, pay password 123456) and a friend, both IM accounts; I am logged in and the app started. */
    private fun loggedIn(): Phone {
        LocalIm.reset()
        LocalIm.tokenSource = java.util.function.Function { phone.server.imToken(it) }
        phone.server.setImPoster(LocalIm::post)
        friend = account("13800000002", "李四").second
        val (token, accid) = account("13800000001", "张三")
        me = accid
        AppContext.setAccessToken(token)
        AppContext.setIsReal(true)
        AppContext.setFirstEnterApp(true)
        call("api/recharge/pay", """{"expend_type":"alipay","channel":"alipay_wap","amount":"100"}""")
        phone.server.setPaid("13800000001")
        call("api/set/pay_password?paymentPassword=123456")
        LocalIm.makeFriends(me, friend)
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me, phone.server.imToken(me)))
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", phone.app)
        ReflectionHelpers.setStaticField(NetworkHelper::class.java, "mBaseApi", null)
        return phone.start()
    }

    /** Opens the one-to-one chat as the app does (XKitRouter's chat page). */
    private fun chatWith(account: String) {
        XKitRouter.withKey("imkit://chat/p2pChat.page").withParam("chat_account_id", account)
            .withContext(phone.activity).navigate()
        phone.settle()
    }

    private fun lastAttach(): JsonObject = JsonParser.parseString(LocalIm.messages.last().attachStr).asJsonObject

    @Test
    fun j34SendRedPacketInCentsWithinTheLimit() {
        loggedIn()
        chatWith(friend)
        assertEquals(ChatPageActivity::class.java, phone.activity.javaClass)
        phone.click("红包")
        assertEquals(SendRedPackageActivity::class.java, phone.activity.javaClass)
        phone.type("etMoney", "100000")
        assertTrue(phone.texts().any { it.startsWith("[tvLimitMoney] 红包金额不可超过") })
        assertTrue(!phone.find("tvConfirmMoney").isEnabled)
        phone.type("etMoney", "0.29").type("etTip", "生日快乐").click("tvConfirmMoney")
        phone.type("pwdPay", "123456")
        val data = lastAttach()["data"].asJsonObject
        assertEquals(1003, lastAttach()["type"].asInt)
        assertEquals(29, data["totalAmount"].asInt)
        assertEquals("生日快乐", data["comment"].asString)
        assertEquals(ChatPageActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.texts().any { it.contains("待领取 ￥0.29") })
    }

    @Test
    fun j35TransferArrivesAsTransferAndPacketDetailShowsTheGrab() {
        loggedIn()
        chatWith(friend)
        phone.click("转账")
        phone.type("etMoney", "1.5").click("tvConfirmMoney").type("pwdPay", "123456")
        assertEquals(1006, lastAttach()["type"].asInt)
        assertEquals(150, lastAttach()["data"].asJsonObject["totalAmount"].asInt)
        phone.click("红包").type("etMoney", "2").click("tvConfirmMoney").type("pwdPay", "123456")
        val redid = lastAttach()["data"].asJsonObject["redid"].asString
        // The tap on a packet (kit code, not in the first commit) opens the detail with its info.
        phone.activity.startActivity(Intent(phone.activity, ReceiveDetailActivity::class.java)
            .putExtra("receive_detail", RedPackageReceiveInfo("张三", "", redid, "0", "")))
        phone.settle()
        assertTrue(phone.texts().any { it.contains("张三发出的红包") })
    }

    @Test
    fun j36SearchAnAccountAndSendAFriendRequest() {
        loggedIn()
        LocalIm.friends.clear()
        phone.activity.startActivity(Intent(phone.activity, AddFriendActivity::class.java))
        phone.settle()
        val search = phone.find("etAddFriendAccount") as EditText
        search.setText(friend)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        phone.settle()
        assertEquals(AddUserInfoActivity::class.java, phone.activity.javaClass)
        phone.type("etMessage", "我是张三").click("tvChat")
        val request = LocalIm.systemMessages.last()
        assertEquals(me, request.fromAccount)
        assertEquals(friend, request.targetId)
    }

    @Test
    fun j36OwnerAcceptsATeamApplication() {
        loggedIn()
        LocalIm.createTeam("t1", "相亲相爱", me)
        LocalIm.applyJoinTeam(friend, "t1", "想进群")
        phone.activity.startActivity(Intent(phone.activity, VerifyGroupListActivity::class.java))
        phone.settle()
        phone.click("同意")
        assertEquals(AcceptUserInfoActivity::class.java, phone.activity.javaClass)
        phone.click("通过验证")
        assertTrue(LocalIm.member("t1", friend) != null)
    }

    @Test
    fun j37OwnerMutesAllAndDismissesFromTeamManagement() {
        loggedIn()
        val team = LocalIm.createTeam("t1", "相亲相爱", me, friend)
        XKitRouter.withKey("imkit://chat/teamChat.page").withParam("chat_account", team)
            .withContext(phone.activity).navigate()
        phone.settle()
        phone.click("群").click("群管理")
        assertEquals(TeamManagerActivity::class.java, phone.activity.javaClass)
        phone.click("swTeamMute")
        assertTrue(LocalIm.teams["t1"]!!.isAllMute)
        phone.click("tvQuit").click("确定")
        assertTrue(LocalIm.teams["t1"] == null)
    }
}
