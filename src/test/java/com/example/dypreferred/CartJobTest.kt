/*
 * Drives the shopping app under Robolectric through a Phone helper. Each test first builds server
 * state with direct API calls: register, login, pay password, one cart item, and an optional
 * top-up and address. It then starts the app with that token in AppContext and clicks, types and
 * reads views by id or visible text. Assertions compare the screen, the toasts and freshly fetched
 * server lists such as orders, cart and addresses. The token field feeds every api call, so it
 * stays empty until start logs in, and phone.stop runs after each test.
 */
package com.example.dypreferred

import android.view.View
import android.widget.TextView
import com.example.baseui.base.AppContext
import com.example.dypreferred.ui.shoppingaddress.AddAddressActivity
import com.example.dypreferred.ui.shoppingaddress.AddressManageActivity
import com.example.dypreferred.ui.shoppingticket.TicketActivity
import com.example.dypreferred.ui.shoppingticket.TicketDetailActivity
import com.example.dypreferred.util.intentActivity
import com.example.host.Phone
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Cart, addresses and orders. The user (pay password 123456) is made through the server and logged in
 * before the start; product 1 (1999.00) is in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CartJobTest {
    private val phone = Phone()
    private val number = "13800000014"
    /**
     * Empty until start logs in, so the register and login calls themselves go out without a
     * token.
     */
    private var token = ""

    @After
    fun stop() = phone.stop()

    /**
     * Every server call passes through here with the current token, and the reply is parsed as a
     * JSON object; a reply that is not an object makes asJsonObject throw.
     */
    private fun api(path: String, body: String? = null): JsonObject = JsonParser.parseString(phone.serverCall(path, body, token)).asJsonObject

    /**
     * Gson's JsonObject.get returns null for a missing member, so a reply without a data key gives
     * null, and the callers' asJsonObject or asJsonArray then fail.
     */
    private fun data(path: String, body: String? = null) = api(path, body)["data"]

    /**
     * The order of steps matters. The verify call makes the server issue the SMS code that
     * register reads back, and login yields the token the later calls need. AppContext is filled
     * before phone.start so the app launches with these values already in place.
     */
    private fun start(money: String? = null, address: Boolean = false): Phone {
        api("api/register/verify", """{"phone":"$number","type":"register"}""")
        api("api/register", """{"account":"$number","password":"abc123","captcha":"${phone.server.smsCode(number)}"}""")
        token = data("api/login", """{"username":"$number","password":"abc123"}""").asJsonObject["token"].asString
        api("api/set/pay_password?paymentPassword=123456")
        api("api/cart/add", """{"productId":"1","uniqueId":"1-0","cartNum":"1"}""")
        // Both the top-up and the address are set before the app starts, so the first screens load
        // them from the server.
        if (money != null) topUp(money)
        if (address) api("api/address/edit", """{"realName":"张三","phone":"13900000000","detail":"1号","address":{"province":"广东省","city":"深圳市","district":"南山区","cityId":440300}}""")
        AppContext.setFirstEnterApp(true)
        AppContext.setAccessToken(token)
        AppContext.setIsReal(true)
        return phone.start()
    }

    /**
     * A recharge order is created and then marked paid for this number on the server, so a later
     * in-app payment has a balance to draw on.
     */
    private fun topUp(money: String) {
        api("api/recharge/pay", """{"channel":"alipay","amount":"$money","expend_type":"alipay"}""")
        phone.server.setPaid(number)
    }

    private fun orders() = data("api/order/list").asJsonArray.map { it.asJsonObject }

    /** Taps the row (list item) that holds the view with this id or text. */
    private fun tapRow(key: String) = phone.also { (phone.find(key).parent as View).performClick(); it.settle() }

    /** The saved addresses' city ids, the default first. */
    private fun cityIds() = data("api/address/list").asJsonArray.map { it.asJsonObject }
        .sortedByDescending { it["isDefault"].asInt }.map { it["cityId"].asInt }

    /**
     * Entries of phone.texts() look like "[id] text", so matching the suffix after "] " finds a
     * view by its whole visible text whatever its id; a partial text does not match.
     */
    private fun has(text: String) = phone.texts().any { it.endsWith("] $text") }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private fun text(id: String) = (phone.find(id) as TextView).text.toString()

    @Test
    fun cartSettlesToAPickedAddressAndPaysWithThePayPassword() {
        start("5000.00", address = true).click("navigation_shoppingCart")
        phone.click("ivCheckGoods").click("btnSettle")
        // With a saved address, settling from the cart opens address selection before the payment
        // screen.
        assertTrue(phone.activity is AddressManageActivity && has("选择地址"))
        phone.click("clAddress").click("btnSettle")
        assertTrue(has("￥1999.00"))
        // Typing all six digits submits the password without a confirm click; the empty order list
        // after a wrong one shows the order only comes into being once payment succeeds.
        phone.type("passwordInput", "111111")
        assertEquals(listOf("支付密码错误"), phone.toasts())
        assertTrue(orders().isEmpty())
        phone.type("passwordInput", "123456")
        assertEquals(listOf("支付成功"), phone.toasts())
        assertTrue(phone.activity is TicketActivity && has("等待商家发货"))
        assertEquals(1, orders().single()["status"].asInt)
        assertEquals(0, data("api/cart/list").asJsonObject["valid"].asJsonArray.size())
    }

    @Test
    fun addressesAreAddedMadeDefaultEditedAndDeleted() {
        start()
        intentActivity("/common/address")
        phone.settle()
        assertTrue(has("地址管理"))
        phone.click("clAdd").click("etArea").click("广东省").click("深圳市").click("南山区").click("tvConfirm")
        assertTrue(has("广东省  深圳市  南山区"))
        phone.type("etName", "张三").type("etPhone", "13900000000").type("etAddress", "1号").click("tvSave")
        assertEquals(listOf("保存地址成功"), phone.toasts())
        phone.click("clAdd").type("etName", "李四").type("etPhone", "13900000001").type("etAddress", "2号")
        phone.click("swDefault").click("tvSave")
        assertEquals("李四", text("tvConsignee"))
        assertEquals(listOf("李四", "张三"), data("api/address/list").asJsonArray
            .sortedByDescending { it.asJsonObject["isDefault"].asInt }.map { it.asJsonObject["realName"].asString })
        assertEquals(listOf(110100, 440300), cityIds())

        phone.click("ivEdit")
        assertTrue(phone.activity is AddAddressActivity && has("编辑收货地址") && has("李四"))
        phone.type("etName", "王五").click("tvSave")
        assertTrue(has("王五"))
        // Editing only the name keeps both city ids and the default order unchanged.
        assertEquals(listOf(110100, 440300), cityIds())
        // After the delete, the server keeps only the first address.
        phone.click("ivEdit").click("llCart").click("tvConfirm")
        assertEquals("删除地址成功", phone.toasts().last())
        assertFalse(has("王五"))
        assertEquals("张三", data("api/address/list").asJsonArray.single().asJsonObject["realName"].asString)
    }

    @Test
    fun ordersAreListedByStatusOpenInDetailAndAPendingOnePaysFromTheList() {
        start(address = true)
        val cartId = data("api/cart/list").asJsonObject["valid"].asJsonArray[0].asJsonObject["id"].asString
        val key = data("api/order/confirm", """{"cartId":"$cartId"}""").asJsonObject["orderKey"].asString
        val addressId = data("api/address/list").asJsonArray[0].asJsonObject["id"].asString
        api("api/order/create/$key", """{"addressId":"$addressId","payType":"weixin"}""")
        topUp("5000.00")
        intentActivity("/ticket/ticket", "/ticket/ticket", -1)
        phone.settle()
        assertTrue(has("我的订单") && has("等待买家付款"))
        tapRow("待发货")
        assertFalse(has("等待买家付款"))
        tapRow("待付款")
        // The pending tab shows the product exactly once, meaning one unpaid order.
        assertEquals(1, phone.texts().count { it.endsWith("] 星河智能手机 8GB+128GB") })
        tapRow("tvTicketClose")
        assertTrue(phone.activity is TicketDetailActivity && has("订单详情") && has("星河智能手机 8GB+128GB") && has("继续付款"))
        phone.back()

        // Paying from the list uses the pwd_edit_text field, not the cart flow's passwordInput;
        // after success the order leaves the pending tab and shows under the shipping tab.
        phone.click("tvTicketPaid").type("pwd_edit_text", "654321")
        assertEquals(listOf("支付密码错误"), phone.toasts())
        phone.type("pwd_edit_text", "123456")
        assertEquals(listOf("支付成功"), phone.toasts())
        assertEquals(1, orders().single()["status"].asInt)
        assertFalse(has("等待买家付款"))
        tapRow("待发货")
        assertTrue(has("等待商家发货"))
    }

    @Test
    fun cartRulesNothingSelectedPlusMinusCollectAndDelete() {
        start().click("navigation_shoppingCart")
        assertFalse(phone.find("tvGoodsSub").isClickable)
        phone.click("btnSettle")
        assertEquals(listOf("请选择商品"), phone.toasts())
        phone.click("tvGoodsAdd")
        assertEquals("2", text("tvGoodsNum"))
        assertTrue(phone.find("tvGoodsSub").isClickable)
        phone.click("tvGoodsSub")
        assertEquals("1", text("tvGoodsNum"))
        assertFalse(phone.find("tvGoodsSub").isClickable)
        assertEquals(1, data("api/cart/list").asJsonObject["valid"].asJsonArray[0].asJsonObject["cartNum"].asInt)
        phone.click("clCollect")
        assertEquals(listOf("收藏成功"), phone.toasts())
        assertEquals(1, data("api/collect/user").asJsonArray.size())
        phone.click("clDelete")
        assertFalse(has("星河智能手机 8GB+128GB"))
        assertEquals(0, data("api/cart/list").asJsonObject["valid"].asJsonArray.size())
    }

    @Test
    fun addressFormAsksForNameThenPhoneThenDetail() {
        start()
        intentActivity("/common/add_address")
        phone.settle()
        phone.click("tvSave")
        phone.type("etName", "张三").click("tvSave")
        phone.type("etPhone", "13900000000").click("tvSave")
        assertEquals(listOf("收件人不能为空", "手机号不能为空", "详细地址不能为空"), phone.toasts())
        assertEquals(0, data("api/address/list").asJsonArray.size())
    }
}
