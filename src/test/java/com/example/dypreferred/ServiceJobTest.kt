/*
 * Opens the service screens by route as a logged-in user and checks coupon claiming, the
 * VIP-number search, the lottery and its dialogs, vouchers and appointments. couponCount reads the
 * server's own count to confirm a claim. search types into etSearch and then fires the keyboard's
 * search action, since the screen reacts to that action rather than to a button.
 */
package com.example.dypreferred

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dypreferred.ui.shoppingservice.AppointmentActivity
import com.example.dypreferred.ui.shoppingservice.LotteryActivity
import com.example.dypreferred.ui.shoppingservice.MyRedemptionVoucherActivity
import com.example.dypreferred.ui.shoppingservice.VipNumberBuyActivity
import com.example.host.Phone
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Coupons, VIP numbers and vouchers, lottery, appointment (each opened by its route, as the app's menus do).
 */
@RunWith(RobolectricTestRunner::class)
class ServiceJobTest {
    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    /**
     * Reads data.couponCount from the server, which requires a logged-in phone.
     */
    private fun couponCount() = JsonParser.parseString(phone.serverCall("api/userinfo")).asJsonObject["data"].asJsonObject["couponCount"].asInt

    private fun search(key: String) = phone.type("etSearch", key).also {
        (it.find("etSearch") as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        it.settle()
    }

    @Test
    fun couponListAndClaimingOne() {
        // Coupons load asynchronously, so this waits until the list has rows.
        phone.startAsUser("张三").openRoute("/service/coupon").settleUntil { phone.rowsOf("rvCoupon").isNotEmpty() }
        assertEquals(listOf("满100减10 满100.00减10.00", "满300减30 满300.00减30.00", "耳机专享券 满200.00减20.00"),
            phone.rowsOf("rvCoupon").map { it.findViewById<TextView>(R.id.tvCouponName).text.toString() })
        // Drains the toasts shown so far, so the later assertion sees only new ones.
        phone.toasts()
        phone.rowsOf("rvCoupon")[0].performClick()
        phone.settle()
        // The first tap claims the coupon, and the server count becomes 1.
        assertEquals(1, couponCount())
        phone.rowsOf("rvCoupon")[0].performClick()
        phone.settle()
        // A second tap on the same coupon is refused with a toast.
        assertEquals(listOf("已领取过该优惠券"), phone.toasts())
        phone.click("tvServiceRed")
        // Keeps only the coupon name, which is the text before the first space.
        assertEquals(listOf("新人红包"), phone.rowsOf("rvCoupon").map { it.findViewById<TextView>(R.id.tvCouponName).text.toString().substringBefore(" ") })
    }

    @Test
    fun vipNumberSearchOpensTheBuyScreen() {
        phone.startAsUser("张三").openRoute("/service/vip_number")
        // texts() entries take the form "[view id] text".
        assertTrue(phone.texts().contains("[tvNum] 精品靓号8888"))
        // Searching 168 opens the buy screen with its purchase section visible.
        search("168")
        assertEquals(VipNumberBuyActivity::class.java, phone.activity.javaClass)
        assertEquals(View.VISIBLE, phone.activity.findViewById<View>(R.id.clVipNumBuy).visibility)
        phone.click("tvHowConvert")
        assertTrue(phone.texts().contains("[tvDialogTitle] 如何兑换"))
    }

    @Test
    fun emptySearchKeyIsRefusedAndANumberWithoutA1IsNotBought() {
        phone.startAsUser("张三").openRoute("/service/vip_number").toasts()
        // A key of only whitespace is refused like an empty one.
        search(" ")
        assertEquals(listOf("请输入你喜欢的数字"), phone.toasts())
        search("888")
        assertEquals(VipNumberBuyActivity::class.java, phone.activity.javaClass)
        // 888 has no digit 1, so the buy screen shows its not-available section instead of the
        // purchase section.
        assertEquals(View.GONE, phone.activity.findViewById<View>(R.id.clVipNumBuy).visibility)
        assertEquals(View.VISIBLE, phone.activity.findViewById<View>(R.id.clVipNumBuyNo).visibility)
    }

    @Test
    fun lotteryRunEndsOnItsPrizeDialogAndTheVouchersAndAppointmentOpen() {
        phone.startAsUser("张三").openRoute("/service/lottery")
        assertEquals(LotteryActivity::class.java, phone.activity.javaClass)
        // Waits for the draw to end on the prize dialog.
        phone.click("ivLotteryStart").settleUntil { phone.texts().contains("[tvDialogTitle] 恭喜您抽中靓号兑换券") }
        assertTrue(phone.texts().contains("[tvDialogTitle] 恭喜您抽中靓号兑换券"))
        // tvConfirm closes each dialog before the next icon is tapped.
        phone.click("tvConfirm").click("ivLotteryRule")
        assertTrue(phone.textOf("tvContent").startsWith("活动说明\n您在商城购买一件商品并确认收货"))
        phone.click("tvConfirm").click("ivLotteryVoucher")
        assertEquals(MyRedemptionVoucherActivity::class.java, phone.activity.javaClass)
        // Counts adapter items, not laid-out rows, so vouchers off screen are included in the 12.
        assertEquals(12, (phone.find("rvVoucher") as RecyclerView).adapter!!.itemCount)
        phone.openRoute("/service/appointment")
        assertEquals(AppointmentActivity::class.java, phone.activity.javaClass)
        assertEquals("我的预约", phone.textOf("tvTitle"))
    }
}
