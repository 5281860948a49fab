/*
 * Holds the base shared by the mall and goods tests, plus the mall tests themselves. MallGoodsBase
 * seeds a user, calls the fake server's api/login for a token and stores it with the first-enter
 * and real-name flags in AppContext. Only then does it start the app, so the app opens on home.
 * Its row helpers read a RecyclerView's attached children. MallJobTest checks home's tabs and
 * lists, the subsidy today/tomorrow switch with greyed sold-out rows, category and search entry to
 * classify show, and the day-picks screen with and without a passed combination list.
 */
package com.example.dypreferred

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bean.CombinationList
import bean.reuslt.Combination
import com.alibaba.android.arouter.launcher.ARouter
import com.example.baseui.base.AppContext
import com.example.dypreferred.ui.HomeActivity
import com.example.dypreferred.ui.shoppingclassify.ClassifyShowActivity
import com.example.dypreferred.ui.shoppingclassify.GoodsDetailsActivity
import com.example.dypreferred.ui.shoppingmall.SubsidyActivity
import com.example.host.Phone
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** What the mall and goods job tests share: the phone, a logged-in start and reading lists. */
abstract class MallGoodsBase {
    val phone = Phone()

    @After
    fun stop() = phone.stop()

    /** A user with a real name, logged in; the app then starts from its launcher and routes home. */
    fun loggedIn(): Phone {
        phone.server.addUser("13800000001", "abc12345", "张三")
        AppContext.setFirstEnterApp(true)
        // Clears any earlier token before the login call, so the new token is the only one stored.
        AppContext.setAccessToken("")
        val login = phone.serverCall("api/login", """{"username":"13800000001","password":"abc12345"}""")
        // The token is read from data.token of the login response and stored before start, which
        // skips the login screen.
        AppContext.setAccessToken(JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
        AppContext.setIsReal(true)
        return phone.start()
    }

    /**
     * Only children attached to the RecyclerView are returned, so rows scrolled out of view are
     * missing.
     */
    fun rows(listId: String): List<View> = (phone.find(listId) as RecyclerView).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * Returns the phone after settling, so a test can chain further taps.
     */
    fun tapRow(listId: String, index: Int) = phone.also { rows(listId)[index].performClick(); it.settle() }

    /** The texts of one id in a list's rows. */
    fun column(listId: String, textId: Int) = rows(listId).map { it.findViewById<TextView>(textId).text.toString() }
}

/**
 * Home with its five tabs and the mall tab, subsidy today/tomorrow, day picks.
 */
@RunWith(RobolectricTestRunner::class)
class MallJobTest : MallGoodsBase() {
    @Test
    fun homeShowsFiveTabsAndTheIndexAndAGoodsTapOpensItsDetail() {
        loggedIn()
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)
        val tabs = (phone.find("nav_view") as BottomNavigationView).menu
        assertEquals(listOf("商城", "分类", "购物车", "会员", "我的"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        assertEquals(listOf("降噪蓝牙耳机", "新鲜红富士苹果 5斤装", "海南香蕉 3斤"), column("rvSubsidy", R.id.tvSubsidy))
        assertEquals(listOf("数码家电", "食品生鲜", "服饰鞋包"), column("rvGoodsTab", R.id.tvMesName))
        assertEquals("￥299.00", column("rvGoods", R.id.tvPrice)[1])
        tapRow("rvGoods", 1)
        // The second home goods opens the detail of the product with id 2.
        assertEquals(2, (phone.activity as GoodsDetailsActivity).bast!!.id)
        assertEquals("降噪蓝牙耳机", (phone.find("tv_detail") as TextView).text)
    }

    @Test
    fun subsidyShowsTodayThenTomorrowWithTheSoldOutRowGrey() {
        loggedIn()
        tapRow("rvSubsidy", 0)
        assertEquals(SubsidyActivity::class.java, phone.activity.javaClass)
        assertEquals(listOf("降噪蓝牙耳机", "新鲜红富士苹果 5斤装"), column("rvSubsidyGoods", R.id.tvSubsidyGoods))
        phone.click("linearLayout2")
        assertEquals(listOf("海南香蕉 3斤"), column("rvSubsidyGoods", R.id.tvSubsidyGoods))
        assertEquals(listOf("仅剩0件"), column("rvSubsidyGoods", R.id.tvBuy))
        // A sold-out row is drawn through a layer paint whose filter has zero saturation, compared
        // here with a fresh zero-saturation matrix.
        assertArrayEquals(ColorMatrix().apply { setSaturation(0f) }.array, saturation(rows("rvSubsidyGoods")[0]), 0f)
        phone.click("linearLayout")
        assertEquals(listOf("仅剩100件", "仅剩200件"), column("rvSubsidyGoods", R.id.tvBuy))
        // Today's rows carry the identity matrix, so switching back removes the grey.
        assertArrayEquals(ColorMatrix().array, saturation(rows("rvSubsidyGoods")[0]), 0f)
    }

    /**
     * Reads View's private mLayerPaint by reflection and copies its color matrix out.
     */
    private fun saturation(row: View) = ColorMatrix().also {
        (ReflectionHelpers.getField<Paint>(row, "mLayerPaint").colorFilter as ColorMatrixColorFilter).getColorMatrix(it)
    }.array

    @Test
    fun categoryTabsAndTheSearchBarOpenClassifyShowWithOrWithoutACategory() {
        loggedIn()
        tapRow("rvGoodsTab", 1)
        // The second category tab passes productId 21 to classify show.
        assertEquals("21", (phone.activity as ClassifyShowActivity).productId)
        assertEquals(listOf("海南香蕉 3斤", "新鲜红富士苹果 5斤装"), column("rvRecommend", R.id.tvGoodsName))
        phone.back().click("clSearch")
        // The search bar passes an empty productId, and the list then holds five goods.
        assertEquals("", (phone.activity as ClassifyShowActivity).productId)
        assertEquals(5, (phone.find("rvRecommend") as RecyclerView).adapter!!.itemCount) // the VIP goods it asks for
    }

    @Test
    fun dayPicksShowTheHomesFirstListElseTheCombinationList() {
        // Clicks by shown text rather than by view id.
        loggedIn().click("每日一品")
        assertEquals(listOf("品牌特惠", "精选好物", "每日更新"), column("rvSubsidyTab", R.id.tvSubsidyTab))
        assertEquals(listOf("星河智能手机 8GB+128GB", "新鲜红富士苹果 5斤装", "每日坚果 30袋", "轻便跑步鞋"), column("rvSubsidyGoods", R.id.tvGoodsName))
        phone.back()
        // A combination list passed through the ARouter extra replaces the home's list on the
        // day-picks screen.
        val combination = CombinationList(listOf(Combination("", "79.00", "89.00", "每日坚果 两人团")))
        ARouter.getInstance().build("/mall/day_per").withSerializable("combinationList", combination).navigation()
        phone.settle()
        assertEquals(listOf("每日坚果 两人团"), column("rvSubsidyGoods", R.id.tvGoodsName))
    }
}
