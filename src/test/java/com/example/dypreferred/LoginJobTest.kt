/*
 * Walks the login module end to end on a fake Phone. It covers password and SMS login, the captcha
 * fallback after wrong passwords, registration on two screens, password reset and change, and
 * adding, switching and deleting saved accounts. Users are seeded on phone.server before the app
 * starts. Each flow types into views by id and taps, then checks the current activity and the
 * toasts. It also checks the token and saved accounts in AppContext, and LocalIm.account, which
 * must equal the logged-in uid. Toast checks expect only the messages since the previous read,
 * since back-to-back checks each see a single one.
 */
package com.example.dypreferred

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.baseui.base.AppContext
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.bean.reuslt.SwitchAccountInfo
import com.example.dypreferred.bean.reuslt.SwitchAccountInfoList
import com.example.dypreferred.ui.HomeActivity
import com.example.dypreferred.ui.login.AddLoginActivity
import com.example.dypreferred.ui.login.ChangePasswordActivity
import com.example.dypreferred.ui.login.LoginActivity
import com.example.dypreferred.ui.login.PasswordActivity
import com.example.dypreferred.ui.login.RegisterActivity
import com.example.dypreferred.ui.shoppingsetting.SwitchAccountsActivity
import com.example.host.Phone
import com.netease.nimlib.sdk.LocalIm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Password and captcha login, register, reset and change password, add and switch accounts.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    private val phone = Phone()
    /**
     * Two phone numbers used as usernames; a and b are seeded separately per test.
     */
    private val a = "13800000001"
    private val b = "13800000002"

    @After
    fun stop() = phone.stop()

    /** From the launcher, past the agreement, to the login screen. */
    private fun toLogin() {
        // tv_confirm dismisses the agreement prompt shown on first start, after which the login
        // screen must be current.
        phone.start().click("tv_confirm")
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)
    }

    /**
     * btnBig submits whichever form is on screen, so this helper also works on the add-login
     * screen.
     */
    private fun login(user: String, password: String) = phone.type("etPhone", user).type("etPassword", password).click("btnBig")

    private fun open(path: String) = phone.openRoute(path)

    /**
     * btnSmall requests a code, and the code typed in is the one the fake server recorded for that
     * user.
     */
    private fun smsTo(user: String) = phone.click("btnSmall").type("etVerify", phone.server.smsCode(user))

    /**
     * The uid as text, for comparing with the IM account the app logged into.
     */
    private fun uid() = (AppContext.getResultUserInfo() as ResultUserInfo).uid.toString()

    private fun saved() = (AppContext.getSwitchAccountInfoList() as SwitchAccountInfoList).resultSwitchAccountInfoList

    /** A row of the account list, by nickname. */
    private fun row(nickname: String): View = (phone.find("rvSwitch") as RecyclerView).let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvNickName).text == nickname }
    }

    @Test
    fun passwordLoginGoesHomeLoggedIntoImWithTheAccountSaved() {
        phone.server.addUser(a, "abc12345", "张三")
        toLogin()
        // cvSecret ticks the agreement; without it the login is refused, as the next test shows.
        phone.click("cvSecret")
        login(a, "abc12345")
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)
        assertEquals(uid(), LocalIm.account)
        assertEquals(listOf(AppContext.getAccessToken()), saved().map { it.token })
    }

    @Test
    fun loginChecksPhonePasswordAndAgreementBeforeAsking() {
        toLogin()
        // Pairs users with passwords: empty phone, seven-digit phone, seven-character password,
        // digits-only password, then a valid pair without the agreement. Each submit gives one
        // toast, in that order.
        val toasts = listOf("", "1380000", a, a, a).zip(listOf("abc12345", "abc12345", "abc1234", "12345678", "abc12345"))
            .flatMap { (user, password) -> login(user, password).toasts() }
        assertEquals(listOf("请输入手机号", "请输入正确手机号", "密码不能少于8位，高于16位", "密码必须包含字母、数字", "请确认已阅读并同意服务协议和隐私政策"), toasts)
        // No token was stored, since every attempt stopped before logging in.
        assertEquals("", AppContext.getAccessToken())
    }

    @Test
    fun afterThreeWrongPasswordsTheCaptchaAndSmsCodeLogIn() {
        phone.server.addUser(a, "abc12345", "张三")
        toLogin()
        phone.click("cvSecret")
        // Three wrong tries yield only two error toasts, and the dialog fields are what get typed
        // into next.
        repeat(3) { login(a, "wrong1234") }
        assertEquals(listOf("账号或密码错误", "账号或密码错误"), phone.toasts())
        // The captcha typed is the last one the server issued; btnSmallDialog then requests the
        // SMS code inside the dialog.
        phone.type("etDialogPhone", a).type("etDialogVerifyImage", phone.server.lastCaptcha()).click("btnSmallDialog")
        phone.type("etDialogVerify", phone.server.smsCode(a)).click("cvSecretDialog").click("tvDialogLogin")
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)
        assertEquals(uid(), LocalIm.account)
    }

    @Test
    fun registerOnTheLoginScreenAndOnTheRegisterScreenThenLogIn() {
        toLogin()
        phone.click("inRegister").type("etPhone", b)
        smsTo(b).type("etPassword", "abc12345").type("etDoublePassword", "abc12345").click("cvSecret").click("btnBig")
        assertEquals(listOf("注册成功"), phone.toasts())
        // After registering on the login screen, the confirm-password field is hidden again.
        assertEquals(View.GONE, phone.activity.findViewById<View>(R.id.etDoublePassword).visibility)
        open("/login/register")
        phone.type("etPhone", "13800000003")
        // The standalone register screen names its confirm field etConfirmPassword and returns to
        // the login screen on success.
        smsTo("13800000003").type("etPassword", "abc12345").type("etConfirmPassword", "abc12345").click("btnBig")
        assertEquals(listOf("注册成功，请登录！"), phone.toasts())
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)
        login(b, "abc12345")
        assertEquals(uid(), LocalIm.account)
    }

    @Test
    fun resetThenChangePasswordEndsAtLogin() {
        phone.server.addUser(a, "abc12345", "张三")
        toLogin()
        phone.click("tvForgetPassword")
        assertEquals(PasswordActivity::class.java, phone.activity.javaClass)
        phone.type("etPhone", a)
        smsTo(a).type("etPassword", "new12345").type("etConfirmPassword", "new12345").click("btnBig")
        assertEquals(listOf("设置密码成功"), phone.toasts())
        phone.click("cvSecret")
        login(a, "new12345")
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)

        open("/login/change_password")
        assertEquals(ChangePasswordActivity::class.java, phone.activity.javaClass)
        phone.type("etPhone", a)
        // The change-password screen takes the new password only through etConfirmPassword.
        smsTo(a).type("etConfirmPassword", "chg12345").click("btnBig")
        assertEquals(listOf("修改密码成功,请重新登录"), phone.toasts())
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)
        // Changing the password logs out: the token is cleared and the login screen is shown.
        assertEquals("", AppContext.getAccessToken())
        phone.click("cvSecret")
        login(a, "chg12345")
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun registerAndResetRefuseMismatchedOrUnchangedPasswords() {
        phone.server.addUser(a, "abc12345", "张三")
        toLogin()
        // A mismatched confirmation is refused with a toast; the code 123456 is never checked
        // because the mismatch is reported.
        phone.click("inRegister").type("etPhone", b).type("etVerify", "123456").type("etPassword", "abc12345")
            .type("etDoublePassword", "abc54321").click("btnBig")
        assertEquals(listOf("确认密码与密码不一致"), phone.toasts())
        open("/login/register")
        assertEquals(RegisterActivity::class.java, phone.activity.javaClass)
        phone.type("etPhone", b).type("etVerify", "123456").type("etPassword", "abc12345")
            .type("etConfirmPassword", "abc54321").click("btnBig")
        assertEquals(listOf("确认密码与密码不一致"), phone.toasts())
        // A letters-only password is refused even when both fields match.
        phone.type("etPassword", "abcdefgh").type("etConfirmPassword", "abcdefgh").click("btnBig")
        assertEquals(listOf("密码必须包含字母、数字"), phone.toasts())
        open("/login/password")
        phone.type("etPhone", a)
        smsTo(a).type("etPassword", "abc12345").type("etConfirmPassword", "abc12345").click("btnBig")
        // Resetting to the current password is refused and the reset screen stays open.
        assertEquals(listOf("新密码和旧密码一致,请重新修改密码！"), phone.toasts())
        assertEquals(PasswordActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun addASecondAccountSwitchBackAndDeleteIt() {
        phone.server.addUser(a, "abc12345", "张三")
        phone.server.addUser(b, "abc12345", "李四")
        toLogin()
        phone.click("cvSecret")
        login(a, "abc12345")
        val tokenA = AppContext.getAccessToken()
        open("/set/switch_accounts")
        phone.click("llAddAccount")
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)
        phone.click("cvSecret")
        login(b, "abc12345")
        // Logging in from add-account returns to the account list, not to home.
        assertEquals(SwitchAccountsActivity::class.java, phone.activity.javaClass)
        // The saved nicknames are the ones the server assigns, not the names given to addUser.
        assertEquals(setOf("用户0001", "用户0002"), saved().map { it.nickname }.toSet())

        // Switching to the first account restores its token, and the IM login follows the new uid.
        row("用户0001").findViewById<View>(R.id.clSwitchAccount).performClick()
        phone.settle()
        assertEquals(tokenA, AppContext.getAccessToken())
        assertEquals(uid(), LocalIm.account)
        // Deleting the second account leaves only the first in the saved list.
        row("用户0002").findViewById<View>(R.id.tvDelete).performClick()
        phone.settle()
        assertEquals(listOf("删除成功！"), phone.toasts())
        assertEquals(listOf("用户0001"), saved().map { it.nickname })
    }

    @Test
    fun addLoginNeedsTheAgreementAndSwitchAccountsKeepsFive() {
        phone.server.addUser(a, "abc12345", "张三")
        toLogin()
        open("/login/add_login")
        assertEquals(AddLoginActivity::class.java, phone.activity.javaClass)
        // The add-login screen also refuses to log in before the agreement is ticked.
        login(a, "abc12345")
        assertEquals(listOf("请确认已阅读并同意服务协议和隐私政策"), phone.toasts())
        phone.click("cvSecret").click("btnBig")
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)
        assertEquals(uid(), LocalIm.account)

        // Five made-up entries with distinct tokens and ids fill the saved list, so adding another
        // is refused and the list screen stays.
        val five = (1..5).map { SwitchAccountInfo("t$it", "n$it", "", it.toLong()) }
        AppContext.setSwitchAccountInfoList(SwitchAccountInfoList(five.toMutableSet()))
        open("/set/switch_accounts")
        phone.click("llAddAccount")
        assertEquals(listOf("最多添加五个账号"), phone.toasts())
        assertEquals(SwitchAccountsActivity::class.java, phone.activity.javaClass)
    }
}
