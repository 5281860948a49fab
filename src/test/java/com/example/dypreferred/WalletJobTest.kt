/*
 * Tests the wallet screens end to end against the server that Phone starts. Each test first
 * prepares the account on that server through serverCall with the app's token (binding a card,
 * marking recharges paid, setting a pay password), then drives the screens with Phone's taps and
 * typing. The checks compare screen texts and toasts with what the server reports. startAsUser
 * must come before any serverCall that uses the default token, since it logs in and stores that
 * token in AppContext.
 */
package com.example.dypreferred

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.face.api.ZIMFacade
import com.example.baseui.base.AppContext
import com.example.dypreferred.ui.HomeActivity
import com.example.dypreferred.ui.shoppingservice.BillDetailsActivity
import com.example.dypreferred.ui.shoppingservice.WalletActivity
import com.example.dypreferred.ui.shoppingwallet.AddBankActivity
import com.example.dypreferred.ui.shoppingwallet.BankActivity
import com.example.dypreferred.ui.shoppingwallet.CashOutActivity
import com.example.dypreferred.ui.shoppingwallet.RealPersonActivity
import com.example.dypreferred.ui.shoppingwallet.RechargeActivity
import com.example.host.Phone
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The account name, the card's reserved phone, and the key for the server's paid and face-check
 * flags.
 */
const val WALLET_USER = "13800000009"

/** The server replacement's answer to a call made with the app's token, or another (set-up and checks only). */
fun Phone.serverCall(path: String, body: String? = null, token: String = AppContext.getAccessToken()): String {
    // The path is appended as is, so it carries no leading slash; server.url() ends with one, as
    // the pay link check below relies on.
    val c = URL(server.url() + path).openConnection() as HttpURLConnection
    c.setRequestProperty("token", token)
    if (body != null) {
        // With a body, doOutput makes HttpURLConnection send a POST; without one the call stays a
        // GET.
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    // Reading the input stream sends the request; an error status of 400 or above throws
    // IOException here instead of returning a body.
    return c.inputStream.reader().readText()
}

/** WALLET_USER, with or without a real name, logged in; the app starts from its launcher. */
fun Phone.startAsUser(realName: String): Phone {
    // An empty realName makes an account without a real name, which the tests expect to start on
    // RealPersonActivity.
    server.addUser(WALLET_USER, "abc12345", realName)
    AppContext.setFirstEnterApp(true)
    // Clears any earlier token so the login call goes out without one.
    AppContext.setAccessToken("")
    val login = serverCall("api/login", """{"username":"$WALLET_USER","password":"abc12345"}""")
    // Takes data.token from the login answer; if the field is missing, this throws and fails the
    // test.
    AppContext.setAccessToken(JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
    // Keeps the app's own real-name flag in line with the account just created.
    AppContext.setIsReal(realName.isNotEmpty())
    return start()
}

/** Lets the app run until cond holds (requests on a cold start may take longer than one settle). */
fun Phone.settleUntil(cond: () -> Boolean) = also { repeat(20) { if (runCatching(cond).getOrDefault(false)) return@also; settle() } }

/**
 * Only the children the RecyclerView has laid out, not the adapter's whole list, so a long list
 * yields just the rows on screen.
 */
fun Phone.rowsOf(id: String): List<View> = (find(id) as RecyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

fun Phone.textOf(id: String) = (find(id) as TextView).text.toString()

/**
 * Wallet, recharge, cash out, bank cards, bills, real-name check.
 * The wallet is opened by its route (/service/wallet), as the mine tab's wallet entry does.
 */
@RunWith(RobolectricTestRunner::class)
class WalletJobTest {
    private val phone = Phone()
    private val card = "6222021234567890"

    @After
    fun stop() = phone.stop()

    // Binds the card directly on the server with the account's phone, without going through
    // AddBankActivity.
    private fun bindCard() = phone.serverCall("api/bind/bankcard?accountNo=$card&bankPreMobile=$WALLET_USER")

    /** A paid recharge of this amount (the payment's outcome is the test's own call). */
    private fun paidRecharge(amount: String) {
        // Creates an Alipay order, then setPaid marks it paid, so the balance rises by amount; for
        // example, 12.5 shows as 12.50 on the wallet.
        phone.serverCall("api/recharge/pay", """{"expend_type":"alipay","channel":"alipay_wap","amount":"$amount"}""")
        phone.server.setPaid(WALLET_USER)
    }

    // Waits for the function tiles, which fill in only after the route opens, then checks that the
    // wallet is on top.
    private fun wallet() = phone.openRoute("/service/wallet").settleUntil { phone.rowsOf("rvWalletFunction").isNotEmpty() }
        .also { assertEquals(WalletActivity::class.java, phone.activity.javaClass) }

    // Taps a tile by position in the order the first test asserts; index 0 opens
    // BillDetailsActivity and 2 opens BankActivity.
    private fun tile(index: Int) = phone.also { it.rowsOf("rvWalletFunction")[index].performClick(); it.settle() }

    // Reads data.nowMoney from the server as a two-decimal string such as 70.00.
    private fun balance() = JsonParser.parseString(phone.serverCall("api/userinfo")).asJsonObject["data"].asJsonObject["nowMoney"].asString

    @Test
    fun walletShowsBalanceAndTilesAndRefusesCashOutWithoutACard() {
        phone.startAsUser("张三")
        paidRecharge("12.5")
        wallet()
        assertEquals("12.50", phone.textOf("tvServiceSupMoney"))
        assertEquals(listOf("账单明细", "实名认证", "银行卡", "支付密码"), phone.rowsOf("rvWalletFunction").map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        assertEquals("已认证", phone.rowsOf("rvWalletFunction")[1].findViewById<TextView>(R.id.tvValue).text.toString())
        // Drains earlier toasts so the check below sees only those from the two taps.
        phone.toasts()
        phone.click("tvCashOut").click("tvRecharge")
        assertEquals(listOf("请先添加银行卡", "请先添加银行卡"), phone.toasts())
        assertEquals(WalletActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun withoutRealNameCashOutRechargeAndCardsAreRefused() {
        phone.startAsUser("")
        wallet()
        phone.toasts()
        phone.click("tvCashOut").click("tvRecharge")
        // The bank card tile is refused too, making three identical toasts, and no screen opens.
        tile(2)
        assertEquals(listOf("请先实人认证", "请先实人认证", "请先实人认证"), phone.toasts())
        assertEquals(WalletActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun rechargeHandsThePaymentToTheGatewayAndStaysUnpaid() {
        phone.startAsUser("张三")
        bindCard()
        wallet()
        phone.click("tvRecharge")
        assertEquals(RechargeActivity::class.java, phone.activity.javaClass)
        phone.type("etMoney", "10").click("tvRecharge")
        // The payment intent points outside the app, so Phone keeps it as waitingFor instead of
        // launching it; its data is the payment link.
        val url = phone.waitingFor!!.data.toString()
        assertTrue(url, url.startsWith("alipays://platformapi/startapp?saId=10000007&qrcode=${phone.server.url()}pay/"))
        // Follows the qrcode part of the link on the server; with nothing paid, the order stays
        // pending and the balance stays 0.00 on both the server and the screen.
        assertTrue(phone.serverCall(url.substringAfter("qrcode=").removePrefix(phone.server.url())).contains("待支付"))
        assertEquals("0.00", balance())
        assertEquals("0.00", phone.textOf("tvWalletMoney"))
    }

    @Test
    fun emptyOrZeroAmountIsRefused() {
        phone.startAsUser("张三")
        bindCard()
        wallet()
        phone.click("tvRecharge").toasts()
        // On the recharge screen, the button is tapped once with an empty amount and once with 0;
        // both give the same toast, and no payment intent is left waiting.
        phone.click("tvRecharge").type("etMoney", "0").click("tvRecharge")
        assertEquals(listOf("请输入金额", "请输入金额"), phone.toasts())
        assertEquals(null, phone.waitingFor)
    }

    @Test
    fun cashOutWithThePayPasswordIsApplied() {
        phone.startAsUser("张三")
        bindCard()
        paidRecharge("100")
        phone.serverCall("api/set/pay_password?paymentPassword=123456")
        wallet()
        phone.click("tvCashOut")
        assertEquals(CashOutActivity::class.java, phone.activity.javaClass)
        assertEquals("100.00", phone.textOf("tvMoney"))
        // Asks for 30 of the 100 balance; filling the password field alone submits, since nothing
        // is tapped after it.
        phone.type("etMoney", "30").click("tvApply").type("et_pay_pwd", "123456")
        assertTrue(phone.toasts().contains("申请提现成功,请等待审核"))
        assertEquals(WalletActivity::class.java, phone.activity.javaClass)
        // The applied amount leaves the balance at once: 100 - 30 = 70.00, on the server and on
        // the wallet shown after returning.
        assertEquals("70.00", balance())
        assertEquals("70.00", phone.textOf("tvServiceSupMoney"))
    }

    @Test
    fun cashOutRefusesNoAmountAnAmountOverTheBalanceAndAWrongPayPassword() {
        phone.startAsUser("张三")
        bindCard()
        paidRecharge("100")
        phone.serverCall("api/set/pay_password?paymentPassword=123456")
        wallet()
        phone.click("tvCashOut").toasts()
        // Three refusals in turn: no amount, then 100.01 just over the 100.00 balance, then 30
        // with a wrong password; the balance stays 100.00.
        phone.click("tvApply")
        phone.type("etMoney", "100.01").click("tvApply")
        phone.type("etMoney", "30").click("tvApply").type("et_pay_pwd", "654321")
        assertEquals(listOf("请输入金额", "提现金额不能大于余额", "支付密码错误"), phone.toasts())
        assertEquals(CashOutActivity::class.java, phone.activity.javaClass)
        assertEquals("100.00", balance())
    }

    @Test
    fun bindListAndDeleteACard() {
        phone.startAsUser("张三")
        wallet()
        tile(2)
        assertEquals(BankActivity::class.java, phone.activity.javaClass)
        assertEquals(0, phone.rowsOf("rvBank").size)
        phone.click("llCard")
        assertEquals(AddBankActivity::class.java, phone.activity.javaClass)
        phone.type("etBankNum", card).type("etBankPHone", WALLET_USER).click("tvConfirm")
        assertTrue(phone.toasts().contains("绑定银行卡成功"))
        assertEquals(BankActivity::class.java, phone.activity.javaClass)
        assertEquals(listOf("中国工商银行"), phone.rowsOf("rvBank").map { it.findViewById<TextView>(R.id.tvBank).text.toString() })
        phone.click("tvUnBinding").click("tvConfirm")
        assertTrue(phone.toasts().contains("解绑成功"))
        assertEquals(0, phone.rowsOf("rvBank").size)
        // Also checked on the server: after unbinding, its card list is an empty array.
        assertTrue(phone.serverCall("api/adapay/bank_list").contains("\"data\":[]"))
    }

    @Test
    fun aSecondCardAndEmptyFieldsAreRefused() {
        phone.startAsUser("张三")
        bindCard()
        phone.openRoute("/service/bank").toasts()
        // With a card already bound, adding another is refused and the bank screen stays.
        phone.click("llCard")
        assertEquals(BankActivity::class.java, phone.activity.javaClass)
        // Unbinds on the server so the add screen opens; its fields are then refused one by one,
        // first with no card number, then with a number but no phone.
        phone.serverCall("api/adapay/del_settle_account", """{"bankCode":"$card"}""")
        phone.openRoute("/service/bank").click("llCard")
        phone.click("tvConfirm").type("etBankNum", card).click("tvConfirm")
        assertEquals(listOf("请先解绑当前卡，在添加新卡", "请输入银行卡号", "请输入预留手机号"), phone.toasts())
        assertEquals(AddBankActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun billsLoadTheNextPageAtTheEndAndFilterByType() {
        phone.startAsUser("张三")
        bindCard()
        // Eleven paid recharges of 10 and a cash out of 30 make twelve bill records and a balance
        // of 110 - 30 = 80.00; the first page shows 10 records, and scrolling to the end loads the
        // other 2.
        repeat(11) { paidRecharge("10") }
        phone.serverCall("api/adapay/appaly_extract", """{"bankCode":"$card","money":"30"}""")
        wallet()
        tile(0)
        assertEquals(BillDetailsActivity::class.java, phone.activity.javaClass)
        assertEquals("余额：80.00", phone.textOf("tvMoney"))
        val list = phone.find("rvBills") as RecyclerView
        assertEquals(10, list.adapter!!.itemCount)
        phone.scroll("rvBills")
        assertEquals(12, list.adapter!!.itemCount)
        // The picker's third row filters the bills to the single cash-out record.
        phone.click("tvPick")
        phone.rowsOf("rvContent")[2].performClick()
        phone.settle()
        assertEquals(listOf("余额提现"), phone.rowsOf("rvBills").map { it.findViewById<TextView>(R.id.tvTitle).text.toString() })
    }

    @Test
    fun realNameCheckPassesWhenTheFaceCheckDoesAndGoesHome() {
        phone.startAsUser("")
        // An account without a real name lands on the real-name screen right after start.
        assertEquals(RealPersonActivity::class.java, phone.activity.javaClass)
        phone.type("etRealName", "李四").type("etIdNum", "11010519491231002X").click("tvConfirm")
        assertTrue(phone.toasts().contains("验证成功"))
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.serverCall("api/userinfo").contains("\"realName\":\"李四\""))
        assertTrue(AppContext.getIsReal())
    }

    @Test
    fun emptyOrInvalidInputAndAFailedFaceCheckAreRefused() {
        phone.startAsUser("")
        phone.toasts()
        phone.click("tvConfirm")
        phone.type("etRealName", "李四").click("tvConfirm")
        phone.type("etIdNum", "110105194912310021").click("tvConfirm")
        // Makes the face check in ZIMFacade return 1001 for the next attempt, which the test
        // expects to end in the failure toast.
        ZIMFacade.setVerifyCode(1001)
        phone.type("etIdNum", "11010519491231002X").click("tvConfirm")
        // Now the server reports the face check as not passed, giving the last refusal; the
        // account's real name stays empty.
        phone.server.setFaceVerified(WALLET_USER, false)
        phone.click("tvConfirm")
        assertEquals(listOf("请输入真实姓名", "请输入身份证号", "身份证无效，不是合法的身份证号码", "实人认证失败，请稍后再试", "实人认证未通过"), phone.toasts())
        assertEquals(RealPersonActivity::class.java, phone.activity.javaClass)
        assertTrue(phone.serverCall("api/userinfo").contains("\"realName\":\"\""))
    }
}
