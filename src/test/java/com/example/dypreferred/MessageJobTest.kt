/*
 * Tests the message center and the static info pages on a 360x800dp screen. start seeds a server
 * user and logs in with a raw HTTP POST to the fake server. It then builds the in-memory IM: two
 * accounts and a team, with one direct message and one team message sent as the friend before
 * switching back. Conversations are read from phone.texts() entries that start with an empty id
 * tag and hold a line break: name above last message. stop also resets LocalIm so IM state does
 * not carry into the next test.
 */
package com.example.dypreferred

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.baseui.base.AppContext
import com.example.dypreferred.ui.shoppingfunction.HelperCenterActivity
import com.example.dypreferred.ui.shoppingfunction.InviteActivity
import com.example.dypreferred.ui.shoppingfunction.SearchCertifiedActivity
import com.example.dypreferred.ui.shoppingfunction.SuggestionActivity
import com.example.dypreferred.ui.shoppingmessage.MessageAccountActivity
import com.example.dypreferred.ui.shoppingmessage.MessageActivity
import com.example.dypreferred.ui.shoppingmessage.MessageInteractionActivity
import com.example.dypreferred.ui.shoppingmessage.MessageLogisticsActivity
import com.example.dypreferred.ui.shoppingmessage.MessageTicketActivity
import com.example.dypreferred.ui.shoppingrules.RuleActivity
import com.example.host.Phone
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.LocalIm
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * The message center and its notices, logistics, interaction and ticket screens; the static pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MessageJobTest {
    private val phone = Phone()

    @After
    fun stop() {
        phone.stop()
        LocalIm.reset()
    }

    /** Logged in (server and IM); a friend wrote one message and a team one; the app started: home. */
    private fun start(): Phone {
        phone.server.addUser("13800000018", "abc12345", "赵六")
        AppContext.setFirstEnterApp(true)
        // Posts the login body as JSON by hand and reads the token from data.token of the reply.
        val c = URL(phone.server.url() + "api/login").openConnection() as HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"13800000018","password":"abc12345"}""".toByteArray()) }
        AppContext.setAccessToken(JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"].asJsonObject["token"].asString)
        AppContext.setIsReal(true)
        LocalIm.register("me", "t", "赵六")
        LocalIm.register("friend", "t", "王五")
        LocalIm.createTeam("t1", "读书群", "friend", "me")
        // Logging in as the friend makes both sends come from the friend; logging back in as me
        // before start lets the app show them as received.
        LocalIm.login(LoginInfo("friend", "t"))
        LocalIm.send(MessageBuilder.createTextMessage("me", SessionTypeEnum.P2P, "你好"))
        LocalIm.send(MessageBuilder.createTextMessage("t1", SessionTypeEnum.Team, "大家好"))
        LocalIm.login(LoginInfo("me", "t"))
        return phone.start()
    }

    private fun open(path: String) = phone.openRoute(path)

    private fun rows(list: String) = (phone.find(list) as RecyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun tap(list: String, i: Int) = rows(list)[i].performClick().also { phone.settle() }

    /** Taps a text where it is shown: the tap lands on its nearest clickable view. */
    private fun tapOn(text: String) = phone.click(text)

    private fun text(id: String) = (phone.find(id) as TextView).text.toString()

    /** The conversations shown under the message center's tabs or on the interaction screen. */
    private fun conversations() = phone.texts().filter { it.startsWith("[] ") && "\n" in it }

    @Test
    fun messageCenterOpensNoticesLogisticsInteractionAndTicket() {
        start().click("navigation_shoppingMine").click("ivMessage")
        assertEquals(MessageActivity::class.java, phone.activity.javaClass)
        // The message center shows only the direct conversation by default.
        assertEquals(listOf("[] 王五\n你好"), conversations())

        tapOn("通知消息")
        assertEquals(MessageAccountActivity::class.java, phone.activity.javaClass)
        assertEquals("通知消息", text("tvTitle"))
        // Two notices exist before any are added.
        assertEquals(listOf("欢迎注册", "提现说明"), rows("rvMessageContent").map { it.findViewById<TextView>(R.id.tvBoundsTitle).text.toString() })

        phone.back()
        tapOn("交易物流")
        assertEquals(MessageLogisticsActivity::class.java, phone.activity.javaClass)
        tap("rvMessageContent", 0)
        assertEquals("DeliveryDetailActivity", phone.activity.javaClass.simpleName)

        // Two backs leave the delivery detail and then the logistics list.
        phone.back().back()
        tapOn("互动消息")
        assertEquals(MessageInteractionActivity::class.java, phone.activity.javaClass)
        assertEquals("互动消息", text("tvTitle"))
        assertEquals(listOf("[] 王五\n你好"), conversations())

        phone.back()
        tapOn("票务通知")
        assertEquals(MessageTicketActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun staticPagesOpen() {
        start()
        for ((path, page) in listOf(
            "/common/helper" to HelperCenterActivity::class.java, "/common/invite" to InviteActivity::class.java,
            "/common/certified" to SearchCertifiedActivity::class.java, "/common/suggestion" to SuggestionActivity::class.java,
            "/common/rule" to RuleActivity::class.java
        )) {
            // open returns the phone, so the route's activity is checked at once, then back
            // returns before the next route.
            assertEquals(page, open(path).activity.javaClass)
            phone.back()
        }
    }

    @Test
    fun theTabsAndTheTeamRowShowTheConversationsOfTheirSessionType() {
        start()
        open("/message/message")
        tapOn("群聊")
        // The team tab lists only the team conversation, and the single-chat tab only the direct
        // one.
        assertEquals(listOf("[] 读书群\n大家好"), conversations())
        tapOn("单聊")
        assertEquals(listOf("[] 王五\n你好"), conversations())

        tapOn("群聊消息")
        assertEquals(MessageInteractionActivity::class.java, phone.activity.javaClass)
        assertEquals("群聊消息", text("tvTitle"))
        assertEquals(listOf("[] 读书群\n大家好"), conversations())
    }

    @Test
    fun noticesLoadTheNextPageWhenTheListStopsAtItsEnd() {
        start()
        // Twelve notices on top of the two seeded make 14. The first page shows 10, reaching item
        // 9 loads the other 4, and reaching 13 loads nothing more.
        for (i in 1..12) phone.server.addNotice(1, "公告$i", "内容$i")
        open("/message/message")
        tapOn("通知消息")
        val list = phone.find("rvMessageContent") as RecyclerView
        assertEquals(10, list.adapter!!.itemCount)
        list.smoothScrollToPosition(9)
        phone.settle()
        assertEquals(14, list.adapter!!.itemCount)
        list.smoothScrollToPosition(13)
        phone.settle()
        assertEquals(14, list.adapter!!.itemCount)
        assertEquals("公告12", rows("rvMessageContent").last().findViewById<TextView>(R.id.tvBoundsTitle).text.toString())
    }
}
