/*
 * Drives the member, mine, collect, footprint, QR-code and scanner screens through the Phone host
 * under Robolectric, and checks what they show against the local server and LocalIm. Each test
 * first calls start, which registers the account and logs it in on both the server and IM, seeds
 * collects or footprints, and only then launches the app. The row helpers read a RecyclerView's
 * laid-out children, and tap settles the phone after each click. QR codes are checked in both
 * directions: qrFile encodes text into a PNG for the scanner's album picker, and shownCode decodes
 * the bitmap that a code page draws. After each test, stop clears both the host and LocalIm so
 * that no user, friend or team leaks into the next test.
 */
package com.example.dypreferred

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bean.IntentGoodsData
import com.example.baseui.base.AppContext
import com.example.dypreferred.ui.shoppingmember.MemberCenterActivity
import com.example.dypreferred.ui.shoppingmine.MyQrActivity
import com.example.dypreferred.ui.shoppingmine.ScanActivity
import com.example.dypreferred.ui.shoppingmine.ShopCollectActivity
import com.example.dypreferred.ui.shoppingmine.ShoppingFooterActivity
import com.example.host.Phone
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import com.netease.nimlib.sdk.LocalIm
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.route.XKitRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Member tab and center, mine tab, collects and footprints, my QR code and scan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MineJobTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Phone.
     */
    private val phone = Phone()
    /**
     * This is the login username. The mine tab later expects the shown name to end with its last
     * four digits.
     */
    private val me = "13800000017"

    @After
    fun stop() {
        // The host and the in-memory IM both keep state across tests, so both are cleared here.
        phone.stop()
        LocalIm.reset()
    }

    /**
     * Reads data.uid from the server's user info. It depends on the token that start stores, so
     * call it only after login. The same uid also serves as the IM account id.
     */
    private fun uid() = JsonParser.parseString(phone.serverCall("api/userinfo")).asJsonObject["data"].asJsonObject["uid"].asString

    /** Logged in as [me] (server and IM), the app started from its launcher: home. */
    private fun start(collects: String = "", foots: String = ""): Phone {
        // collects and foots are comma-separated product ids. An empty string means nothing is
        // seeded.
        phone.server.addUser(me, "abc12345", "李四")
        AppContext.setFirstEnterApp(true)
        // Clears any earlier token so that the login call goes out without one.
        AppContext.setAccessToken("")
        val login = phone.serverCall("api/login", """{"username":"$me","password":"abc12345"}""")
        // Stores the token from data.token, so the seeding calls below and the app's own requests
        // act as this user.
        AppContext.setAccessToken(JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
        AppContext.setIsReal(true)
        // Seeding goes through the server, with category collect or foot. For example, collects
        // "1,2" and foots "1,2,3" make the mine tab show the counts 2 and 3.
        if (collects.isNotEmpty()) phone.serverCall("api/collect/add", """{"ids":"$collects","category":"collect"}""")
        if (foots.isNotEmpty()) phone.serverCall("api/collect/add", """{"ids":"$foots","category":"foot"}""")
        // The uid becomes the current IM user. Scanning your own code relies on this to be
        // refused.
        LocalIm.register(uid(), "t", "李四")
        LocalIm.login(LoginInfo(uid(), "t"))
        // The app launches last, so it finds the token and the IM login already in place.
        // Returning the Phone lets callers chain clicks.
        return phone.start()
    }

    private fun open(path: String) = phone.openRoute(path)

    /**
     * Lists only the children the RecyclerView has laid out, not every adapter item. Rows further
     * down must be scrolled into view first.
     */
    private fun rows(list: String) = (phone.find(list) as RecyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Fails with an exception if any row lacks the view id.
     */
    private fun texts(list: String, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /**
     * Clicks the row's root view, then settles so that the screen or selection change is finished
     * before the next assertion.
     */
    private fun tap(list: String, i: Int) = rows(list)[i].performClick().also { phone.settle() }

    private fun text(id: String) = (phone.find(id) as TextView).text.toString()

    /** A PNG file of a QR code carrying [content]. */
    private fun qrFile(content: String): File {
        // Builds a 240 by 240 bit matrix. Each set bit becomes a black pixel and each clear bit a
        // white one.
        val m = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF)
        // Writes to a temporary file so the picker receives a real PNG file.
        return File.createTempFile("qrcode", ".png").also { ImageIO.write(image, "png", it) }
    }

    @Test
    fun memberTabShowsTheVipTabsWithTheFirstTabsProductsAndTheCenterShowsItsPlans() {
        start().click("navigation_shoppingMember")
        assertEquals(listOf("手机", "耳机", "水果", "零食"), texts("rvGoodsTab", R.id.tvTab))
        assertEquals(listOf("星河智能手机 8GB+128GB"), texts("rvMem", R.id.tvGoodsName))
        tap("rvGoodsTab", 1)
        assertEquals(listOf("降噪蓝牙耳机"), texts("rvMem", R.id.tvGoodsName))
        // The vTab bar marks the selected tab. After tapping tab 1, tab 0 hides its bar and tab 1
        // shows it.
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), rows("rvGoodsTab").take(2).map { it.findViewById<View>(R.id.vTab).visibility })

        phone.click("navigation_shoppingMine").click("tvToVip")
        assertEquals(MemberCenterActivity::class.java, phone.activity.javaClass)
        assertEquals("U0", text("tvLevel"))
        assertEquals(8, rows("rvRight").size)
        // Exactly one plan is selected when the center opens: the first.
        assertEquals(listOf(true, false, false), rows("rvBuy").map { it.isSelected })
    }

    @Test
    fun mineTabShowsTheUsersCountsAndACardOpensItsRoute() {
        start(collects = "1,2", foots = "1,2,3").click("navigation_shoppingMine")
        assertEquals("用户0017", text("tvUserName"))
        assertEquals(listOf("2", "3"), texts("rvMineTab", R.id.tvTabValue))
        assertEquals(listOf("商品收藏", "浏览足迹"), texts("rvMineTab", R.id.tvTabName))
        assertEquals(listOf("余额", "积分", "优惠券"), texts("rvWallet", R.id.tvWalletTitle))
        (phone.find("rvFunction") as RecyclerView).scrollToPosition(2)
        phone.settle()
        tap("rvMineTab", 1)
        assertEquals(ShoppingFooterActivity::class.java, phone.activity.javaClass)
        assertEquals("浏览足迹（3）", text("tvTitle"))
        phone.back()
        (phone.find("地址管理").parent as View).performClick() // the text sits on its clickable card
        phone.settle()
        assertEquals("AddressManageActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun collectsEditSelectAllThenDeleteTwo() {
        start(collects = "1,2,3").click("navigation_shoppingMine")
        tap("rvMineTab", 0)
        assertEquals(ShopCollectActivity::class.java, phone.activity.javaClass)
        assertEquals("商品收藏（3）", text("tvTitle"))
        assertEquals(3, rows("rvCollection").size)
        phone.click("编辑").click("全选")
        assertEquals("删除(3)", text("tvDelete"))
        tap("rvCollection", 0)
        assertEquals("删除(2)", text("tvDelete"))
        phone.click("tvDelete")
        assertEquals(listOf("删除成功"), phone.toasts())
        assertEquals(1, rows("rvCollection").size)
        assertEquals("编辑", text("tvEdit"))
        // Checks that the deletion reached the server, not just the list.
        assertTrue(phone.serverCall("api/userinfo").contains("\"collectCount\":1"))
    }

    /** The text of the QR code that the code page shows. */
    private fun shownCode(): String {
        // This works only when ivScan holds a BitmapDrawable.
        val bitmap = ((phone.find("ivScan") as ImageView).drawable as BitmapDrawable).bitmap
        // getPixels fills ARGB ints row by row, with the width as the stride.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // decode throws if no code is found in the image.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    @Test
    fun myQrCarriesTheAccountAndScanningItBackFindsTheAccount() {
        start().click("navigation_shoppingMine")
        open("/mine/qr")
        assertEquals(MyQrActivity::class.java, phone.activity.javaClass)
        assertEquals("我的二维码", text("tvTitle"))
        val text = shownCode()
        // Account codes are "accId:" followed by the IM uid. Team codes use "teamId:".
        assertEquals("accId:" + uid(), text)
        phone.click("ivSaveQr")
        assertEquals(listOf("保存成功"), phone.toasts())

        open("/mine/scan").click("ivPicture")
        phone.pick(qrFile(text))
        // The scanned code is the user's own, so it is refused with a toast and the scanner
        // closes.
        assertEquals(listOf("无法添加本人好友"), phone.toasts())
        assertFalse(phone.activity is ScanActivity)
    }

    @Test
    fun thePickerUnderTheTitleMovesTheTabAndItsProductsOpenTheirOwnDetailAndTheCenterSelectsOnePlan() {
        start().click("navigation_shoppingMember").click("ivSelect")
        // Choosing a tab in the picker moves the selection the same way a tap on the tab does.
        phone.click("耳机")
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), rows("rvGoodsTab").take(2).map { it.findViewById<View>(R.id.vTab).visibility })
        assertEquals(listOf("降噪蓝牙耳机"), texts("rvMem", R.id.tvGoodsName))
        tap("rvMem", 0)
        assertEquals(IntentGoodsData(2), phone.activity.intent.getSerializableExtra("BAST"))

        phone.back().click("navigation_shoppingMine").click("tvToVip")
        tap("rvBuy", 2)
        // Selecting plan 2 clears plan 0, so only one plan is ever selected.
        assertEquals(listOf(false, false, true), rows("rvBuy").map { it.isSelected })
    }

    @Test
    fun editModeShowsTheSelectionAndLeavingItOrDeletingNothingChangesNothing() {
        start(collects = "1,2").click("navigation_shoppingMine")
        tap("rvMineTab", 0)
        // A lambda, so every call re-reads the rows and their current visibility.
        val marks = { rows("rvCollection").map { it.findViewById<View>(R.id.ivSelect).visibility } }
        assertEquals(listOf(View.GONE, View.GONE), marks())
        phone.click("编辑")
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), marks())
        // Two taps on select-all turn the selection on and then off again, leaving a count of 0.
        phone.click("全选").click("全选")
        assertEquals("删除(0)", text("tvDelete"))
        // Deleting with nothing selected shows no toast and keeps both rows.
        phone.click("tvDelete")
        assertEquals(listOf<String>(), phone.toasts())
        assertEquals(2, rows("rvCollection").size)
        tap("rvCollection", 1)
        // Leaving edit mode hides the marks and the bottom bar. Re-entering shows a count of 0, so
        // the earlier row selection was dropped.
        phone.click("完成")
        assertEquals(listOf(View.GONE, View.GONE), marks())
        assertEquals(View.GONE, phone.activity.findViewById<View>(R.id.clBottom).visibility)
        phone.click("编辑")
        assertEquals("删除(0)", text("tvDelete"))
    }

    @Test
    fun footprintsSelectAllThenDeleteTwo() {
        start(foots = "1,2,3").click("navigation_shoppingMine")
        tap("rvMineTab", 1)
        phone.click("编辑").click("全选")
        // Unlike the collect screen, this delete label has no parentheses around the count.
        assertEquals("删除3", text("tvDelete"))
        tap("rvFooter", 2)
        assertEquals("删除2", text("tvDelete"))
        phone.click("tvDelete")
        assertEquals(listOf("删除成功"), phone.toasts())
        assertEquals(1, rows("rvFooter").size)
        assertTrue(phone.serverCall("api/userinfo").contains("\"footCount\":1"))
    }

    private fun scan(content: String?) {
        // A null content writes a 60 by 60 image with no code in it, to test an unreadable pick.
        val file = if (content != null) qrFile(content) else File.createTempFile("blank", ".png").also {
            ImageIO.write(BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        // Opens the scanner by its route, then picks from the album.
        open("/mine/scan").click("ivPicture")
        phone.pick(file)
    }

    @Test
    fun aScannedCodeOpensTheFriendsChatAStrangersPageOrTheTeamsPage() {
        start()
        LocalIm.register("friend", "t", "王五")
        LocalIm.register("stranger", "t", "钱七")
        // The user is a friend of "friend" and a member of t1, but is neither a friend of
        // "stranger" nor a member of t2.
        LocalIm.makeFriends(uid(), "friend")
        LocalIm.createTeam("t1", "读书群", "friend", uid())
        LocalIm.createTeam("t2", "跑步群", "stranger")
        // Friends open their chat, strangers open the add-user page, and a team opens its chat
        // only for members. Otherwise the add-group page opens.
        scan("accId:friend")
        assertEquals("ChatPageActivity", phone.activity.javaClass.simpleName)
        assertEquals("friend", phone.activity.intent.getStringExtra("chat_account_id"))
        phone.back()
        scan("accId:stranger")
        assertEquals("AddUserInfoActivity", phone.activity.javaClass.simpleName)
        assertEquals("stranger", phone.activity.intent.getStringExtra("contact_accountId"))
        phone.back()
        scan("teamId:t1")
        assertEquals("ChatPageActivity", phone.activity.javaClass.simpleName)
        phone.back()
        scan("teamId:t2")
        assertEquals("AddGroupInfoActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun theTeamPagesCodeCarriesTheTeamForTheScanner() {
        start()
        LocalIm.register("owner", "t", "王五")
        LocalIm.createTeam("t1", "读书群", "owner", uid())
        // Opens the team chat page directly through XKitRouter, passing the team object kept by
        // LocalIm.
        XKitRouter.withKey("imkit://chat/teamChat.page").withParam("chat_account", LocalIm.teams["t1"]).withContext(phone.activity).navigate()
        phone.settle()
        phone.click("群").click("群二维码")
        assertEquals("群二维码", text("tvTitle"))
        assertEquals("读书群", text("tvNickName"))
        val code = shownCode()
        assertEquals("teamId:t1", code)
        // Scanning the team code back opens its chat, because the user is a member.
        scan(code)
        assertEquals("ChatPageActivity", phone.activity.javaClass.simpleName)
    }

    @Test
    fun aCodeForNoOneOrNoCodeAtAllIsToldAndTheScannerCloses() {
        start()
        scan("accId:nobody")
        assertEquals(listOf("暂无此账号"), phone.toasts())
        // An unknown team also closes the scanner, which the next assertion shows.
        scan("teamId:t9")
        assertEquals(listOf("暂无此群"), phone.toasts())
        assertFalse(phone.activity is ScanActivity)
        // Text without either prefix, and an image with no code, both get the same toast.
        scan("https://example.com")
        assertEquals(listOf("无法识别二维码"), phone.toasts())
        scan(null)
        assertEquals(listOf("无法识别二维码"), phone.toasts())
    }
}
