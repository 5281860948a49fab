/*
 * Exercises the settings, account, profile, pay-password, delete-account, feedback and about
 * screens against the Phone's local server. loggedIn registers user a, logs in over raw HTTP and
 * stores the token before phone.start. http talks to the server directly, both to set up state the
 * screens cannot set up (another user's nickname, a log-off code) and to confirm what the screens
 * saved. Taps go by visible text, screen() names the current activity, user() reads the profile
 * the app keeps in AppContext, and image() writes a file for the pickers.
 */
package com.example.dypreferred

import android.view.View
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.baseui.base.AppContext
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.host.Phone
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * Settings, account and security, personal info and nickname, pay passwords, delete account,
 * feedback, web page and about. Logged in through the server, then the screens from their routes.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val phone = Phone()
    private val a = "13800000001"
    /**
     * The second account exists only to hold a nickname that the first account then cannot take.
     */
    private val b = "13800000002"

    @After
    fun stop() = phone.stop()

    /**
     * Sends a GET unless a body is given, and a JSON POST otherwise. The token header is always
     * sent, empty by default. Reading inputStream throws on HTTP error statuses.
     */
    private fun http(path: String, body: String? = null, token: String = ""): JsonObject {
        val c = URL(phone.server.url() + path).openConnection() as HttpURLConnection
        c.setRequestProperty("token", token)
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /**
     * Returns null when the answer has no data or no token, for example after the account has been
     * deleted.
     */
    private fun token(user: String) = http("api/login", """{"username":"$user","password":"abc12345"}""")
        .getAsJsonObject("data")?.get("token")?.asString

    /** A registered, real-named user logged in before the start; the start then routes by its token. */
    private fun loggedIn(idCard: String = "") {
        // idCard is passed through to the server; it is empty unless a test needs the account's
        // real-name details.
        phone.server.addUser(a, "abc12345", "张三", idCard)
        AppContext.setFirstEnterApp(true)
        AppContext.setIsReal(false)
        // The token is stored before start, so the launch routes with it already set.
        AppContext.setAccessToken(token(a))
        phone.start()
    }

    private fun open(path: String) = phone.openRoute(path)

    /** A tap on a text: the nearest clickable view holding it takes the click. */
    private fun tap(text: String) = phone.click(text)

    private fun screen() = phone.activity.javaClass.simpleName

    /**
     * Decodes a fixed Base64 string into a temporary .png file, which the picker tests hand to the
     * app.
     */
    private fun image() = File.createTempFile("pick", ".png").apply {
        writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="))
    }

    /**
     * Throws if the app holds no profile of this type.
     */
    private fun user() = AppContext.getResultUserInfo() as ResultUserInfo

    @Test
    fun settingsRowsOpenTheirScreensAndLogoutGoesToLogin() {
        loggedIn()
        open("/set/set")
        tap("账号与安全")
        assertEquals("AccountAndSecurityActivity", screen())
        phone.back()
        tap("支付设置")
        assertEquals("PaySettingActivity", screen())
        tap("实名认证")
        assertEquals("RealPersonActivity", screen())
        phone.back()
        tap("银行卡管理")
        assertEquals("BankActivity", screen())
        // Two backs return from the bank and pay screens to settings.
        phone.back().back()
        tap("服务协议")
        assertEquals("WebViewActivity", screen())
        phone.back()
        tap("建议与反馈")
        assertEquals("SuggestionAndFeedbackActivity", screen())
        phone.back()
        tap("退出登录")
        // Logging out from settings clears the token before the login screen opens.
        assertEquals("", AppContext.getAccessToken())
        assertEquals("LoginActivity", screen())
    }

    @Test
    fun accountAndSecurityClearsCacheOnConfirmOpensThePrivacyPageAndLogsOut() {
        loggedIn()
        open("/set/account")
        tap("清理缓存")
        // Recreating the activity drops the confirm dialog opened by the tap above, so its title
        // is gone.
        phone.activity.recreate()
        phone.settle()
        assertFalse(phone.texts().contains("[tvTitle] 确定清除缓存？"))
        tap("清理缓存")
        phone.click("取消")
        // Cancel shows no toast, so nothing was cleared.
        assertEquals(listOf<String>(), phone.toasts())
        tap("清理缓存").click("清除")
        assertEquals(listOf("清空缓存成功"), phone.toasts())
        tap("隐私政策")
        assertEquals("WebViewActivity", screen())
        assertEquals("隐私政策", (phone.find("tvTitle") as TextView).text.toString())
        phone.back()
        // Logging out here needs a confirmation, unlike in settings.
        tap("退出登录").click("确定")
        assertEquals("", AppContext.getAccessToken())
        assertEquals("LoginActivity", screen())
    }

    @Test
    fun nicknameSexBirthdayAndAvatarAreSaved() {
        loggedIn()
        open("/set/personal_info")
        // Tapping the current nickname opens the edit screen.
        tap("用户0001")
        phone.type("etNickname", "小明").click("tvSave")
        assertEquals(listOf("修改成功"), phone.toasts())
        assertEquals("PersonalInfoActivity", screen())
        assertEquals("小明", user().nickname)
        tap("性别")
        (phone.find("wheel_view") as NumberPicker).value = 1
        phone.click("tvSexConfirm")
        assertEquals("1", user().sex)
        // Confirming the date wheel untouched still saves a date in yyyy-MM-dd form.
        tap("生日").click("tvSexConfirm")
        assertEquals(true, user().birthday!!.matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        tap("修改头像")
        phone.pick(image())
        // The picked avatar is uploaded, and the stored URL points under the server's files/ path.
        assertEquals(true, user().avatar.startsWith(phone.server.url() + "files/"))
        val info = http("api/userinfo", token = AppContext.getAccessToken()).getAsJsonObject("data")
        // The server's copy of all four fields matches the app's copy.
        assertEquals(listOf("小明", "1", user().birthday, user().avatar), listOf("nickname", "sex", "birthday", "avatar").map { info[it].asString })
    }

    @Test
    fun nicknameMustBeNewPlainAndFree() {
        phone.server.addUser(b, "abc12345", "李四")
        // Gives the other account this nickname straight through the API, so it is already taken.
        http("api/user/edit", """{"nickname":"小红"}""", token(b)!!)
        loggedIn()
        open("/set/personal_info")
        tap("用户0001")
        // Tries, in order, empty, unchanged, with an underscore, and taken. Each try gets its own
        // toast.
        val toasts = listOf("", "用户0001", "abc_1", "小红").flatMap { phone.type("etNickname", it).click("tvSave").toasts() }
        assertEquals(listOf("请输入新昵称", "新昵称与旧昵称一致，请重新输入", "包含特殊字符，请修改后重试", "昵称已经存在"), toasts)
        assertEquals("ChangeNickActivity", screen())
        // None of the tries was saved.
        assertEquals("用户0001", user().nickname)
    }

    @Test
    fun payPasswordSetThenChangedThenResetBySms() {
        loggedIn()
        open("/set/pay")
        tap("支付密码管理")
        phone.type("etPassword", "123456").type("etConfirmPassword", "123456").click("tvPasswordConfirm")
        assertEquals(listOf("支付密码设置成功"), phone.toasts())
        assertEquals("PaySettingActivity", screen())
        open("/set/change_pay_password")
        // A wrong old password is refused. The retry below retypes only that field, and the
        // new-password fields keep their text.
        phone.type("etPassword", "111111").type("etNewPassword", "222222").type("etConfirmPassword", "222222").click("tvPasswordConfirm")
        assertEquals(listOf("支付密码错误"), phone.toasts())
        phone.type("etPassword", "123456").click("tvPasswordConfirm")
        assertEquals(listOf("支付密码设置成功"), phone.toasts())
        open("/set/change_pay_password").click("tvForget")
        // btnSmall asks for a code, and the code is read from the server's record for this phone.
        phone.type("etPhone", a).click("btnSmall").type("etVerify", phone.server.smsCode(a)).type("etConfirmPassword", "333333").click("tvPasswordConfirm")
        assertEquals(listOf("支付密码重置成功"), phone.toasts())
        assertEquals("PaySettingActivity", screen())
        // The server confirms that 333333 is now the pay password.
        assertEquals(200, http("api/check_pay_pwd?paymentPassword=333333", token = AppContext.getAccessToken())["status"].asInt)
    }

    @Test
    fun payPasswordsNeedSixDigitsTwiceAndANewOne() {
        loggedIn()
        open("/set/pay_password")
        // Tries five digits, then a confirmation that does not match.
        val set = listOf("12345" to "12345", "123456" to "123457").flatMap { (p, c) ->
            phone.type("etPassword", p).type("etConfirmPassword", c).click("tvPasswordConfirm").toasts()
        }
        assertEquals(listOf("请输入六位数密码!", "两次密码不一致,请重新输入"), set)
        open("/set/change_pay_password")
        // Each triple is old, new and confirm: a short old password, a mismatch, and a new
        // password equal to the old one.
        val change = listOf(Triple("12345", "222222", "222222"), Triple("123456", "222222", "222223"), Triple("222222", "222222", "222222"))
            .flatMap { (o, n, c) -> phone.type("etPassword", o).type("etNewPassword", n).type("etConfirmPassword", c).click("tvPasswordConfirm").toasts() }
        assertEquals(listOf("请输入六位数密码!", "两次密码不一致,请重新输入", "新密码与原密码不能一致"), change)
        open("/set/forget_pay_password")
        // Each try fails on its first missing or invalid field: no phone, then no code, then a
        // five-digit password.
        val forget = listOf("" to "", a to "", a to "1").flatMap { (p, v) ->
            phone.type("etPhone", p).type("etVerify", v).type("etConfirmPassword", "12345").click("tvPasswordConfirm").toasts()
        }
        assertEquals(listOf("请输入手机号!", "请输入验证码!", "请输入六位数密码"), forget)
    }

    @Test
    fun deleteAccountNeedsTheCodeAndTheTickThenEndsAtLogin() {
        loggedIn()
        open("/set/account")
        (phone.find("rvBase") as RecyclerView).scrollToPosition(7)
        phone.settle()
        tap("注销账号").click("注销")
        assertEquals("DelAccountActivity", screen())
        phone.click("tvDelAccount")
        // Requests a log-off code straight from the API, so the server has one to hand out.
        http("api/register/verify", """{"type":"log_off","phone":"$a"}""")
        phone.type("etVerify", phone.server.smsCode(a)).click("tvDelAccount")
        // The first press lacks the code, and the second lacks the tick.
        assertEquals(listOf("请输入验证码", "请勾选并确认已阅读并了解以上新信息"), phone.toasts())
        phone.click("cvDelTip").click("tvDelAccount")
        assertEquals(listOf("注销成功！"), phone.toasts())
        assertEquals("LoginActivity", screen())
        // The account is gone, so the login gets no token.
        assertEquals(null, token(a))
    }

    @Test
    fun deleteWithRealNameNeedsNameIdCardAndCodeThatMatch() {
        loggedIn("110101199001011234")
        open("/set/account")
        open("/set/del_account_confirm").click("btnBig")
        phone.type("etRealName", "李四").click("btnBig")
        phone.type("etRealCode", "110101199001011234").click("btnBig")
        // Each press stops at the next empty field: name, then id card, then code.
        assertEquals(listOf("请输入真实姓名", "请输入身份证号", "请输入验证码"), phone.toasts())
        phone.click("btnSmall").type("etVerify", phone.server.smsCode(a)).click("btnBig")
        // A code is present now, but the name differs from the registered one.
        assertEquals(listOf("实名信息不一致"), phone.toasts())
        // A fresh code is requested and the name corrected, and then the deletion succeeds.
        phone.click("btnSmall").type("etVerify", phone.server.smsCode(a)).type("etRealName", "张三").click("btnBig")
        assertEquals(listOf("注销成功！"), phone.toasts())
        assertEquals("LoginActivity", screen())
    }

    @Test
    fun feedbackNeedsTextContactAndImageThenIsSent() {
        loggedIn()
        open("/set/suggestion_feedback")
        val toasts = listOf("" to "", "很好用" to "", "很好用" to a).flatMap { (s, p) ->
            phone.type("etSuggest", s).type("etPhone", p).click("tvSave").toasts()
        }
        assertEquals(listOf("请输入建议", "请输入联系方式", "请上传图片"), toasts)
        // The counter shows the length of the text typed so far out of 100.
        assertEquals("3/100", (phone.find("tvNum") as TextView).text.toString())
        phone.click("ivAppraisePhone")
        phone.pick(image())
        // clTwo appears once an image has been picked.
        assertEquals(View.VISIBLE, phone.find("clTwo").visibility)
        phone.click("tvSave")
        assertEquals(listOf("提交成功，感谢您的反馈"), phone.toasts())
        // A successful submit returns to the home screen.
        assertEquals("HomeActivity", screen())
    }

    @Test
    fun agreementPageAndAboutWithTheVersion() {
        loggedIn()
        open("/set/account")
        tap("服务协议")
        assertEquals("WebViewActivity", screen())
        // The shadow WebView records the last URL loaded into it.
        assertEquals("file:///android_asset/userProtocol.html", shadowOf(phone.find("webView") as WebView).lastLoadedUrl)
        assertEquals("服务协议", (phone.find("tvTitle") as TextView).text.toString())
        phone.back()
        tap("关于App")
        assertEquals("AboutActivity", screen())
        assertEquals("1.0.0", (phone.find("tvVersion") as TextView).text.toString())
    }
}
